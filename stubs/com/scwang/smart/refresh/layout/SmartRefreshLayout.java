/*
 * Stand-in for SmartRefreshLayout (com.scwang.smart; the served kernel keeps these members private under its own names, and the first commit's b, a piece of the layout itself, reads them under shrunk names) under the shrunk
 * member names that the project's finish-refresh runnable (b) reads: the state, the spinner (how far
 * the header is pulled), the touch bookkeeping, the header (P0), content (R0), handler (T0) and
 * kernel (U0, class k). finishRefresh posts that runnable; the spinner animates back and the
 * layout goes back to None when it reaches 0.
 */
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends FrameLayout {
    /** The kernel that headers drive the layout through. */
    public interface RefreshKernel {
    }

    /** The layout's kernel: a animates the spinner, b moves it, c sets the state. */
    public class k implements RefreshKernel {
        public ValueAnimator a(int endSpinner) {
            return g(endSpinner, 0, z, f);
        }

        public void b(int spinner, boolean isDragging) {
            b_4 = spinner;
            requestLayout();
        }

        public void c(RefreshState state) {
            p(state);
        }
    }

    public RefreshState V0 = RefreshState.None;
    public RefreshState W0 = RefreshState.None;
    public ValueAnimator e1_2;
    public RefreshKernel U0 = new k();
    public RefreshComponent P0;
    public Object R0;
    public Handler T0 = new Handler(Looper.getMainLooper());
    public boolean n;
    public boolean c0;
    public float i;
    public float j;
    public float k;
    public int d_3;
    public int b_4;
    public int a_4;
    public int b0;
    public Interpolator z = new DecelerateInterpolator();
    public int f = 300;
    public boolean O = true;
    public boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
        a_4 = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The state changes (the header's and the vice state alike). */
    public void p(RefreshState state) {
        V0 = state;
        W0 = state;
    }

    public void s(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Animates the spinner to endSpinner; at 0 a finished refresh goes back to None. */
    public ValueAnimator g(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (b_4 == endSpinner) return null;
        if (e1_2 != null) e1_2.cancel();
        ValueAnimator animator = ValueAnimator.ofInt(b_4, endSpinner);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> ((k) U0).b((int) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                e1_2 = null;
                if (b_4 == 0 && V0 != RefreshState.None && !V0.isDragging) p(RefreshState.None);
            }
        });
        e1_2 = animator;
        animator.start();
        return animator;
    }

    /** Ends the refresh after delayed ms; noMoreData true or false is passed on, null leaves it. */
    public SmartRefreshLayout finishRefresh(int delayed, Boolean noMoreData) {
        T0.postDelayed(new b(this, delayed, noMoreData, false), Math.max(delayed, 0));
        return this;
    }

    private boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public static boolean a(SmartRefreshLayout layout, MotionEvent event) {
        return layout.superDispatchTouchEvent(event);
    }

    public static boolean b(SmartRefreshLayout layout, MotionEvent event) {
        return layout.superDispatchTouchEvent(event);
    }

    public static boolean c(SmartRefreshLayout layout, MotionEvent event) {
        return layout.superDispatchTouchEvent(event);
    }
}
