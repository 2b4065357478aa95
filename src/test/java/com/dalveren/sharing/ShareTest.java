package com.dalveren.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalveren.sharing.model.ShareResult;
import com.dalveren.sharing.more.MoreShareSession;
import com.dalveren.sharing.more.MoreShareTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aFailingShareReportsAnErrorResult() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        ShareResult[] got = new ShareResult[1];
        ShareExceptionHandler handler = new ShareExceptionHandler(CoroutineExceptionHandler.Key, r -> {
            got[0] = r;
            done.countDown();
        });
        CoroutineScope scope = (CoroutineScope) new ScopeFactory().invoke();
        BuildersKt.launch(scope, handler, CoroutineStart.DEFAULT, (s, c) -> {
            throw new IllegalStateException("no app for this share");
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(new ShareResult(1, "no app for this share", null), got[0]);
    }

    @Test
    public void tearingDownCancelsThePendingShareAndUnregisters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoreShareSession session = new MoreShareSession();
        session.resultDeferred = CompletableDeferredKt.CompletableDeferred(null);
        session.activityRef = new WeakReference<>(activity);
        session.shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        activity.registerReceiver(session.shareReceiver, new IntentFilter("share.chosen"));
        kotlinx.coroutines.CompletableDeferred<ShareResult> pending = session.resultDeferred;

        assertEquals(Unit.INSTANCE, new MoreShareTask(session).invoke());

        assertEquals(new ShareResult(2, "User cancelled", null), pending.getCompleted());
        assertEquals(0, Shadows.shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("share.chosen")).size());
        assertNull(session.resultDeferred);
        assertNull(session.activityRef);
        assertNull(session.shareReceiver);
    }
}
