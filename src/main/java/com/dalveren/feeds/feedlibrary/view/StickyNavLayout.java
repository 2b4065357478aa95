/*
 * Keeps a top view, an indicator and a ViewPager in a vertical stack, and scrolls the whole
 * container to hide or reveal the top view while a nested-scrolling child scrolls.
 * onNestedPreScroll moves the container by the child's vertical delta before the child scrolls.
 * onNestedFling animates the container either to fully collapsed (scrollY equal to the top view
 * height) or back to 0. Every scroll, whether from drags, the animator or computeScroll, passes
 * through scrollTo, which clamps it to 0..scrollRange. scrollRange is the top view's measured
 * height, set in onSizeChanged; the three child views are looked up in onFinishInflate and must
 * exist before measuring.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalveren.feeds.feedlibrary.R;

/**
 * 粘性滑动LinearLayout
 * <p>
 * top 在上,indicator 在中,ViewPager 在下
 * ("id_stickynavlayout_topview" / "id_stickynavlayout_indicator" / "id_stickynavlayout_viewpager")
 * <p>
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    private View topView;
    private View indicatorView;
    private ViewPager viewPager;
    private int scrollRange;
    private Interpolator interpolator;
    private OverScroller scroller;
    private ValueAnimator scrollAnimator;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;

    /**
     * Adapter position limit that onNestedFling compares with the first visible item of a
     * RecyclerView.
     */
    private int childPositionThreshold = 3;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts every nested scroll from any child on any axis.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    // 向上指 dy > 0 ,向下指 dy < 0
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The container takes upward scrolls until the top view is scrolled away. It takes
        // downward scrolls only when target.canScrollVertically(-1) is false.
        boolean containerCanScroll = ((dy > 0) && (this.getScrollY() < scrollRange));
        boolean innerCanScroll = ((dy < 0) && (this.getScrollY() >= 0) && !target.canScrollVertically(-1));

        if (containerCanScroll || innerCanScroll) {
            // scrollBy goes through the overridden scrollTo, so the container stays clamped, and
            // the whole dy is reported as consumed, so the child does not scroll for this event.
            this.scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false lets the child run its own fling; the container reacts afterwards in
        // onNestedFling.
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Upward flings, and flings from targets that are not a RecyclerView, keep the consumed
        // flag the child reported.
        boolean finalConsumed = consumed;
        if (target instanceof RecyclerView) {
            if (velocityY < 0) {
                RecyclerView innerScrollView = (RecyclerView) target;
                // Child 0 is the topmost attached item, so pos is the first visible adapter
                // position.
                int pos = innerScrollView.getChildAdapterPosition(innerScrollView.getChildAt(0));
                // For a downward fling, the adapter position of the first child is compared with
                // childPositionThreshold (3). Above it, the fling counts as consumed and the
                // container does not animate back to 0.
                if (pos > childPositionThreshold) {
                    finalConsumed = true;
                } else {
                    finalConsumed = false;
                }
            }
        }

        if (!finalConsumed) {
            // Passing 0 makes the duration depend on distance alone, not on the fling speed.
            animateScroll(velocityY, computeFlingDuration(0), finalConsumed);
        } else {
            animateScroll(velocityY, computeFlingDuration(velocityY), finalConsumed);
        }

        // The fling is always reported as handled by the container.
        return true;
    }

    /**
     * Distance is what is left to collapse for an upward fling; otherwise the expression reduces
     * to getScrollY(), the distance back to 0. With a speed, the result is three times the travel
     * time in ms: 300 px at 1500 px/s gives 3 * 200 = 600. Without a speed it is 150 ms per page
     * plus 150: 300 px in a 1200 px tall layout gives (0.25 + 1) * 150 = 187.
     */
    private int computeFlingDuration(float velocityY) {
        int duration = 0;
        int distance;
        if (velocityY > 0) {
            distance = Math.abs(topView.getHeight() - getScrollY());
        } else {
            distance = Math.abs(topView.getHeight() - (topView.getHeight() - getScrollY()));
        }
        final float absVelocityY = Math.abs(velocityY);
        if (absVelocityY > 0) {
            duration = 3 * Math.round(1000 * (distance / absVelocityY));
        } else {
            final float pageDelta = (float) distance / (getHeight());
            duration = (int) ((pageDelta + 1) * 150);
        }

        return duration;
    }

    /**
     * A single animator is created lazily and reused; a later call cancels the running one, so
     * only one target is ever animated. Non-negative velocity always collapses to the top view
     * height. A downward fling animates to 0 only when not consumed; otherwise the position is
     * left as it is.
     */
    private void animateScroll(float velocityY, final int duration, boolean consumed) {
        final int scrollY = getScrollY();
        final int topViewHeight = topView.getHeight();
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setInterpolator(interpolator);
            ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (animator.getAnimatedValue() instanceof Integer) {
                        // Animated values go through the overridden scrollTo and are clamped like
                        // any other scroll.
                        StickyNavLayout.this.scrollTo(0, (Integer) animator.getAnimatedValue());
                    }
                }
            };

            scrollAnimator.addUpdateListener(updateListener);
        } else {
            scrollAnimator.cancel();
        }

        // Durations are capped at 600 ms, whatever computeFlingDuration returns.
        scrollAnimator.setDuration(Math.min(duration, 600));
        if (velocityY >= 0) {
            scrollAnimator.setIntValues(scrollY, topViewHeight);
            scrollAnimator.start();
        } else if (!consumed) {
            scrollAnimator.setIntValues(scrollY, 0);
            scrollAnimator.start();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        View viewpager = findViewById(R.id.id_stickynavlayout_viewpager);
        // Any other view type with this id makes inflation fail.
        if (viewpager instanceof ViewPager) {
            this.viewPager = (ViewPager) viewpager;
        } else {
            throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 调整viewpager 控件的高度
        this.viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() - indicatorView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        // The reported height is taller than the container itself: with layout height 1000,
        // indicator 100 and top 400, the pager becomes 900 and the measured height 1400, leaving
        // exactly the top view's height to scroll.
        setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight() + indicatorView.getMeasuredHeight() + this.viewPager.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change scrollRange is 0, so scrollTo pins the container at y = 0.
        scrollRange = topView.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }

        if (y > scrollRange) {
            y = scrollRange;
        }

        // Skips the call when clamping leaves the position unchanged, avoiding needless scroll
        // callbacks and redraws.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }

    }

    @Override
    public void computeScroll() {
        // Advances any running OverScroller motion by one frame, clamped through scrollTo, and
        // asks for another frame until the motion ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

}
