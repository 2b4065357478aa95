/*
 * Finishes a refresh on a SmartRefreshLayout in up to two passes of the same Runnable. The first
 * pass (retryCount 0) handles one of three cases. It clears W0 when V0 is None and W0 is
 * Refreshing. It cuts off a header drag animation. Or, when V0 is Refreshing and P0 and R0 are
 * set, it raises retryCount, reposts itself on T0 after delayMillis and moves the state to
 * RefreshFinish. The reposted pass asks P0.h for a duration, ends any drag or nested scroll still
 * in progress with synthetic touch events, and animates back to 0. Each pass is traced only on the
 * main looper.
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.MethodTrace;

public class b implements Runnable {
    public final SmartRefreshLayout layout;
    public final int delayMillis;
    public final Boolean finishSuccess;
    public final boolean reverse;
    /**
     * A value of 0 selects the first pass. It is raised before the repost, so the delayed run
     * takes the second pass.
     */
    public int retryCount;

    public b(SmartRefreshLayout layout, int delayMillis, Boolean finishSuccess, boolean reverse) {
        this.layout = layout;
        this.delayMillis = delayMillis;
        this.finishSuccess = finishSuccess;
        this.reverse = reverse;
        this.retryCount = 0;
    }

    @Override
    public void run() {
        // Thread CPU time at entry, handed to CpuAsmEntry at the end of the run.
        long startTime = SystemClock.currentThreadTimeMillis();
        boolean isLooper = Looper.getMainLooper() == Looper.myLooper();
        if (isLooper) {
            MethodTrace.begin("run", "com/scwang/smart/refresh/layout/SmartRefreshLayout$6", "runnable");
        }
        if (retryCount == 0) {//首次尝试
            if (layout.V0 == RefreshState.None && layout.W0 == RefreshState.Refreshing) {
                layout.W0 = RefreshState.None;
            } else {
                ValueAnimator animator = layout.e1_2;
                // The animator's duration is set to 0 before it is cancelled, and the field is
                // cleared. The state then becomes None if U0.a(0) is null, or PullDownCanceled
                // otherwise.
                if (animator != null && layout.V0.isHeader && (layout.V0.isDragging || layout.V0 == RefreshState.RefreshReleased)) {
                    animator.setDuration(0);
                    animator.cancel();
                    layout.e1_2 = null;
                    if (((SmartRefreshLayout.k) layout.U0).a(0) == null) {
                        layout.p(RefreshState.None);
                    } else {
                        layout.p(RefreshState.PullDownCanceled);
                    }
                } else if (layout.V0 == RefreshState.Refreshing && layout.P0 != null && layout.R0 != null) {
                    // The increment must come before postDelayed, or the reposted run would repeat
                    // the first pass. postDelayed only queues the run, so the lines below still
                    // execute now.
                    retryCount++;//再次尝试，增加尝试次数
                    layout.T0.postDelayed(this,delayMillis);//延时
                    layout.p(RefreshState.RefreshFinish);
                    // s(false) is called only in this branch. The comparisons are by identity
                    // against the Boolean constants, so a null finishSuccess makes neither s call.
                    if (finishSuccess == Boolean.FALSE) {
                        layout.s(false);
                    }
                }
            }
            // This runs whichever branch above was taken, including the one that resets W0.
            if (finishSuccess == Boolean.TRUE) {
                layout.s(true);
            }
        } else {//2次执行
            int duration = layout.P0.h(layout, reverse);
            // A duration of Integer.MAX_VALUE from P0.h means nothing further is done in this
            // pass.
            if (duration < Integer.MAX_VALUE) {
                // end a drag or nested scroll still in progress with synthetic touch events
                if (layout.n || layout.c0) {
                    long now = System.currentTimeMillis();
                    if (layout.n) {
                        layout.i = layout.k;
                        layout.d_3 = 0;
                        layout.n = false;
                        // The down event starts 2 * a_4 above the move target. For example, with k
                        // = 100, b_4 = 60 and a_4 = 10, the down is at y = 140 and the move at y =
                        // 160.
                        SmartRefreshLayout.a(layout, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, layout.j, layout.k + layout.b_4 - layout.a_4 * 2, 0));
                        SmartRefreshLayout.b(layout, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, layout.j, layout.k + layout.b_4, 0));
                    }
                    if (layout.c0) {
                        layout.b0 = 0;
                        SmartRefreshLayout.c(layout, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, layout.j, layout.k, 0));
                        layout.c0 = false;
                        layout.d_3 = 0;
                    }
                }
                if (layout.b_4 > 0) {
                    ValueAnimator animator = layout.g(0, duration, layout.z, layout.f);
                    // The update listener from R0 is attached only when O is set and b_4 is
                    // positive. A negative b_4 animates without a listener, and a zero b_4 skips
                    // the animation and sets U0 straight to 0 with state None.
                    final ValueAnimator.AnimatorUpdateListener updateListener = layout.O ? ((com.scwang.smart.refresh.layout.wrapper.a) layout.R0).e(layout.b_4) : null;
                    if (animator != null && updateListener != null) {
                        animator.addUpdateListener(updateListener);
                    }
                } else if (layout.b_4 < 0) {
                    layout.g(0, duration, layout.z, layout.f);
                } else {
                    ((SmartRefreshLayout.k) layout.U0).b(0, false);
                    ((SmartRefreshLayout.k) layout.U0).c(RefreshState.None);
                }
            }
        }
        if (isLooper) {
            MethodTrace.end("run", "com/scwang/smart/refresh/layout/SmartRefreshLayout$6", "runnable");
        }
        // This is reported on every run, whether or not it was on the main thread.
        CpuAsmEntry.asmRunnableEntry(startTime,"java/lang/Object-com/scwang/smart/refresh/layout/SmartRefreshLayout$6");
    }
}
