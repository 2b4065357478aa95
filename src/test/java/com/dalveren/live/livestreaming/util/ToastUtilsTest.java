package com.dalveren.live.livestreaming.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void requestsWithinTheDelay_showOnlyTheLatest_andNullContextShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtils.showShort(null, "ignored");
        ToastUtils.showShort(app, "first");
        ToastUtils.showLong(app, "second");
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(0, ShadowToast.shownToastCount());

        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("second", ShadowToast.getTextOfLatestToast());

        // a custom-position toast carries its text and place through the handler
        ToastUtils.showCustomToast(app, "placed", false, Gravity.TOP, 3, 4);
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertEquals("placed", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
    }
}
