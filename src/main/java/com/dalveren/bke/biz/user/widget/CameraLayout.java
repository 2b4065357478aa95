/*
 * A frame layout that can draw a progress ring around its content, sized to its padding. A
 * ValueAnimator sweeps an angle from 0 to 360 degrees and each update redraws an arc over a full
 * background ring. Start, restart, stop, padding changes and each animation frame are posted to
 * the shared main handler, so the drawing state (loading flag, angle, cached rectangle and paints)
 * is only changed there. A restart cancels a running sweep and draws it in red, while a plain
 * start is ignored while a sweep is running. Changing the padding drops the cached rectangle and
 * paints and stops loading.
 */
package com.dalveren.bke.biz.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

public class CameraLayout extends FrameLayout {
    private static final String TAG = "CameraLayout";
    /**
     * Made in every constructor, and made again in startLoading if it is ever null.
     */
    private ValueAnimator valueAnimator;
    private RectF mInnerRingRectF;
    private Paint ringBackPaint;
    private Paint ringLoadingPaint;
    /**
     * Serves as the layout's padding on all four sides and as the ring's stroke width.
     */
    private int mInnerPadding = 0;
    private boolean loading = false;
    /**
     * Current sweep angle in degrees, 0 to 360, set from the animator and read by onDraw.
     */
    float degree = 0;
    private int ringLoadingColor = Color.WHITE;
    private static final int START_DEGREE = -90;
    private static final long DEFAULT_LOADING_DURATION_MS = 2000;

    public CameraLayout(@NonNull Context context) {
        super(context);
        initAnimation();
        // FrameLayout skips onDraw by default, so this is needed for the ring to appear.
        setWillNotDraw(false);
    }

    private void initAnimation() {
        valueAnimator = ValueAnimator.ofFloat(0f, 360f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    Float value = (Float) animation.getAnimatedValue();
                    // The new angle is applied and the view invalidated on the shared main
                    // handler, not inside the listener.
                    HandlerUtils.sMainBkeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            degree = value;
                            invalidate();
                        }
                    });
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d(TAG, "onAnimationUpdate: ", e);
                }
            }
        });
        valueAnimator.setDuration(DEFAULT_LOADING_DURATION_MS);
        // Runs once per start, with no repeat.
        valueAnimator.setRepeatCount(0);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimation();
        setWillNotDraw(false);
    }

    /**
     * A restart paints the sweep in the red resource color and a normal start in white; an
     * existing paint is updated at once.
     */
    private void updateRingLoadingColor(boolean isRestart) {
        if (isRestart) {
            ringLoadingColor=getResources().getColor(R.color.bke_aurora_red);
        } else {
            ringLoadingColor = Color.WHITE;
        }
        if (ringLoadingPaint != null) {
            ringLoadingPaint.setColor(ringLoadingColor);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the sweep when the view leaves the window.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing extra is drawn unless loading is true, so a stopped ring vanishes on the next
        // invalidate.
        if (isLoading()) {
            if (mInnerRingRectF == null) {
                // Insetting by half the stroke keeps the whole stroke inside the padding band;
                // with padding 8 and width 100 the rectangle spans 4 to 96 and the stroke covers 0
                // to 8 and 92 to 100. It is built once from the measured size and reused until
                // setInnerPadding clears it.
                mInnerRingRectF = new RectF(mInnerPadding / 2, mInnerPadding / 2, getMeasuredWidth() - mInnerPadding / 2, getMeasuredHeight() - mInnerPadding / 2);
            }

            if (ringBackPaint == null) {
                ringBackPaint = new Paint();
                ringBackPaint.setColor(AppProxy.getInstance().getApplication().getResources().getColor(R.color.bke_back_ring_loading_color));
                ringBackPaint.setStrokeWidth(mInnerPadding);
                ringBackPaint.setStyle(Paint.Style.STROKE);
            }
            if (ringLoadingPaint == null) {
                ringLoadingPaint = new Paint();
                ringLoadingPaint.setStrokeWidth(mInnerPadding);
                ringLoadingPaint.setStyle(Paint.Style.STROKE);
            }
            // Set on every draw so a color change made while the paint was null still takes
            // effect.
            ringLoadingPaint.setColor(ringLoadingColor);

            canvas.drawOval(mInnerRingRectF, ringBackPaint);
            // START_DEGREE of -90 starts the arc at the top, and the sweep grows clockwise by
            // degree.
            canvas.drawArc(mInnerRingRectF, START_DEGREE, degree, false, ringLoadingPaint);
        }
    }

    public void restartLoading(long duration) {
        startLoading(duration, true);
    }

    /**
     * Clearing the cached rectangle and paints makes the next onDraw rebuild them with the new
     * stroke width.
     */
    public void setInnerPadding(final int padding) {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                mInnerPadding = padding;
                mInnerRingRectF = null;
                ringBackPaint = null;
                ringLoadingPaint = null;
                setPadding(mInnerPadding, mInnerPadding, mInnerPadding, mInnerPadding);
                // Any running sweep is stopped and has to be started again.
                stopLoading();
                invalidate();
            }
        });
    }

    public void startLoading() {
        startLoading(DEFAULT_LOADING_DURATION_MS, false);
    }

    /**
     * Leaves degree unchanged; because loading is false, onDraw draws no ring.
     */
    public void stopLoading() {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                invalidate();
            }
        });
    }

    /**
     * Every start goes through this method; with isRestart false a running sweep is left alone and
     * the call only logs.
     */
    public void startLoading(final long duration, final boolean isRestart) {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                if (valueAnimator == null) {
                    initAnimation();
                }
                if (isRestart && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                } else if (!isRestart && valueAnimator.isRunning()) {
                    AdapterCore.getLogHandler().d(TAG, "loading animator is still running");
                    return;
                }
                loading = true;
                // Resets the angle so the first frame after a start shows an empty arc rather than
                // the last sweep.
                degree = 0;
                updateRingLoadingColor(isRestart);
                // The duration given here replaces the previous one, so it carries over to later
                // starts.
                valueAnimator.setDuration(duration);
                valueAnimator.start();
                invalidate();
            }
        });
    }
}
