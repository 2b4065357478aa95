package com.dalveren.feeds.feedlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.feeds.feedlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FeedsViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10f, y, 0);
    }

    @Test
    public void twoScrollViewCallsBackOnATapButNotOnADrag() {
        MyTwoScrollView view = new MyTwoScrollView(context);
        int[] taps = {0};
        view.setOnDownUpCallBack(() -> taps[0]++);

        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 10f));
        assertEquals(1, taps[0]);

        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10f));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 60f));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 60f));
        assertEquals(1, taps[0]);
    }

    @Test
    public void hashTagPortraitShowsTheGreyRingWithoutAnImageAndTogglesOnlyTheMark() {
        HashTagPortraitView view = new HashTagPortraitView(context);
        ImageView portrait = view.findViewById(R.id.civ_portrait);
        view.setImage("");
        Drawable shown = portrait.getDrawable();
        assertEquals(R.drawable.feeds_bg_color_grey_ring, Shadows.shadowOf(shown).getCreatedFromResId());

        view.hide();
        assertEquals(View.GONE, view.findViewById(R.id.tv_mark).getVisibility());
        assertEquals(View.VISIBLE, portrait.getVisibility());
        view.show();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_mark).getVisibility());
        assertSame(shown, portrait.getDrawable());
    }
}
