package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * The story pager: androidx's ViewPager whose subclass decides whether a swipe may go to the
 * previous page (canSwipeToPrevious()) or the next page (canSwipeToNext()), and whose page listener
 * is PageScrollListener.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    /** Told when a drag starts on the last page, where no page follows. */
    public interface ViewPagerCallback {
        void onScrollToEnd(boolean canClose);
    }

    private ViewPagerCallback viewPagerCallback;

    public ViewPager(Context context) {
        super(context);
        watchEnd();
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchEnd();
    }

    private void watchEnd() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING && viewPagerCallback != null && getAdapter() != null
                        && getCurrentItem() == getAdapter().getCount() - 1) {
                    viewPagerCallback.onScrollToEnd(true);
                }
            }
        });
    }

    public void setViewPagerCallback(ViewPagerCallback callback) {
        this.viewPagerCallback = callback;
    }

    /** Puts the scroller that page switches run on (androidx keeps it in the private field mScroller). */
    public void setScroller(Scroller scroller) {
        try {
            Field field = androidx.viewpager.widget.ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ViewPager has no scroller field", e);
        }
    }

    /** A page listener: told while scrolling, on select and on a scroll state change. */
    public interface PageScrollListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public void addPageScrollListener(final PageScrollListener listener) {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Whether a swipe may go to the previous page. */
    protected boolean canSwipeToPrevious() {
        return true;
    }

    /** Whether a swipe may go to the next page. */
    protected boolean canSwipeToNext() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (direction < 0 && !canSwipeToPrevious() || direction > 0 && !canSwipeToNext()) {
            return false;
        }
        return super.canScrollHorizontally(direction);
    }
}
