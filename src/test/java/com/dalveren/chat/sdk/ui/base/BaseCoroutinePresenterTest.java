package com.dalveren.chat.sdk.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseCoroutinePresenterTest {

    static final class ChatPresenter extends BaseCoroutinePresenter<String> {
        int inits;

        @Override
        public void onInit() {
            super.onInit();
            inits++;
        }
    }

    @Test
    public void theViewIsHeldFromAttachUntilTheScreenIsDestroyed() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ChatPresenter presenter = new ChatPresenter();
        screen.get().getLifecycle().addObserver(presenter);

        presenter.attachView("chat view");
        assertEquals(1, presenter.inits);
        assertSame("chat view", presenter.requireView());
        // work the presenter started ends with the screen, before it could reach the cleared view
        Job work = BuildersKt.launch(presenter.coroutineScope(), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, done) -> DelayKt.delay(60_000L, done));

        screen.pause().stop().destroy();
        assertNull(presenter.getView());
        assertTrue(work.isCancelled());
    }
}
