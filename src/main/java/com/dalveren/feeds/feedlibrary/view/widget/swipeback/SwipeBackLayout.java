package com.dalveren.feeds.feedlibrary.view.widget.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Lets its content be dragged away to close a screen. Direction mode 4 drags it down from the top
 * (the only mode the story viewer uses; others don't drag). Releasing past the swipe-back factor
 * (a fraction of the height) ends the swipe; else the content settles back.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int FROM_TOP = 4;

    public interface OnSwipeBackListener {
        void onViewPositionChanged(View view, float scrollPercent, float scrollOffset);

        void onViewSwipeFinished(View view, boolean isEnd);

        void onDragStateChanged(boolean left);
    }

    private final ViewDragHelper dragHelper;
    private int directionMode = FROM_TOP;
    private int maskAlpha = 125;
    private float swipeBackFactor = 0.5f;
    private float scrollPercent;
    private boolean moving;
    private OnSwipeBackListener listener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return directionMode == FROM_TOP && child == getChildAt(0);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return Math.max(0, Math.min(top, getHeight()));
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                moving = true;
                scrollPercent = getHeight() == 0 ? 0 : (float) top / getHeight();
                if (listener != null) {
                    listener.onViewPositionChanged(changedView, scrollPercent, top);
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean end = scrollPercent >= swipeBackFactor;
                if (!end) {
                    dragHelper.settleCapturedViewAt(0, 0);
                    invalidate();
                }
                if (listener != null) {
                    listener.onViewSwipeFinished(releasedChild, end);
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (listener != null) {
                    listener.onDragStateChanged(state != ViewDragHelper.STATE_IDLE);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public int getMaskAlpha() {
        return maskAlpha;
    }

    public void setMaskAlpha(int maskAlpha) {
        this.maskAlpha = Math.max(0, Math.min(255, maskAlpha));
    }

    public void setSwipeBackFactor(float swipeBackFactor) {
        this.swipeBackFactor = swipeBackFactor;
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }
}
