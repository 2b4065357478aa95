package com.dalveren.bke.biz.user.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.bke.lib.toolkit.AppProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The widened press area of a small view. */
@RunWith(RobolectricTestRunner.class)
public class FormatViewClickAreaUtilTest {

    @Test
    public void aViewWidenedAgainAfterItMovedIsNoLongerPressedAtItsOldPlace() {
        Application app = RuntimeEnvironment.getApplication();
        if (AppProxy.getInstance().getContext() == null) {
            AppProxy.getInstance().initFirst(app, app);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        int[] clicks = {0};
        child.setOnClickListener(v -> clicks[0]++);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(20, 20);
        parent.addView(child, params);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        FormatViewClickAreaUtil.formatViewClickArea(child, new Rect(10, 10, 10, 10));
        shadowOf(Looper.getMainLooper()).idle();
        tap(parent, 25, 25);
        assertEquals(1, clicks[0]);

        params.leftMargin = 200;
        params.topMargin = 200;
        child.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        FormatViewClickAreaUtil.formatViewClickArea(child, new Rect(10, 10, 10, 10));
        shadowOf(Looper.getMainLooper()).idle();
        tap(parent, 25, 25);
        assertEquals(1, clicks[0]);
        tap(parent, 225, 225);
        assertEquals(2, clicks[0]);
    }

    private static void tap(View parent, float x, float y) {
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
