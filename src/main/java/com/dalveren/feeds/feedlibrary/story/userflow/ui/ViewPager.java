package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The story pager: androidx's ViewPager whose subclass decides whether a swipe may go to the
 * previous page (a()) or the next page (b()), and whose page listener is g.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page listener: a(position, offset, offsetPixels) while scrolling, a(position) on select, b(state). */
    public interface g {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void a(int position);

        void b(int state);
    }

    public void a(final g listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.a(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.b(state);
            }
        });
    }

    /** Whether a swipe may go to the previous page. */
    protected boolean a() {
        return true;
    }

    /** Whether a swipe may go to the next page. */
    protected boolean b() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (direction < 0 && !a() || direction > 0 && !b()) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }
}
