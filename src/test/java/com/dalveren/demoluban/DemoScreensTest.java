package com.dalveren.demoluban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.dalveren.demoluban.portal.block.BlockTestActivity;
import com.dalveren.demoluban.portal.oom.leakmaker.ActivityLeakMaker;
import com.dalveren.ph.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Test
    public void blockScreenShowsItsButtonsAndBlocksWhenIdle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockTestActivity.class);
        assertEquals(BlockTestActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        BlockTestActivity activity = Robolectric.buildActivity(BlockTestActivity.class, intent).setup().get();
        assertEquals("BlockTestActivity", activity.getPageInfo().getPageName());

        activity.findViewById(R.id.test_message).performClick();
        assertEquals("xxx", ShadowToast.getTextOfLatestToast());

        // every touch starts with a one-second block of the main thread
        long start = System.currentTimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(System.currentTimeMillis() - start >= 900);
    }

    @Test
    public void leakedActivitiesStayReachableAfterFinishing() {
        int before = ActivityLeakMaker.LeakedActivity.Companion.getLeakedActivities().size();
        ActivityLeakMaker.LeakedActivity activity = Robolectric.buildActivity(ActivityLeakMaker.LeakedActivity.class).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(before + 1, ActivityLeakMaker.LeakedActivity.Companion.getLeakedActivities().size());
    }
}
