package com.dalveren.bke.lib.qrcodeplus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan frame over the camera: a dimmed page with a square window in the middle, its corners
 * marked, and a line that sweeps down the window while scanning runs.
 */
public class ScanBoxView extends View {
    private final Paint dim = new Paint();
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float sweep;

    public ScanBoxView(Context context) {
        super(context);
        dim.setColor(Color.parseColor("#99000000"));
        corner.setColor(Color.parseColor("#FFEE4D2D"));
        corner.setStrokeWidth(8);
        line.setColor(Color.parseColor("#FFEE4D2D"));
        line.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float size = Math.min(w, h) * 0.7f;
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        float right = left + size;
        float bottom = top + size;
        canvas.drawRect(0, 0, w, top, dim);
        canvas.drawRect(0, bottom, w, h, dim);
        canvas.drawRect(0, top, left, bottom, dim);
        canvas.drawRect(right, top, w, bottom, dim);
        float arm = size / 8;
        canvas.drawLine(left, top, left + arm, top, corner);
        canvas.drawLine(left, top, left, top + arm, corner);
        canvas.drawLine(right, top, right - arm, top, corner);
        canvas.drawLine(right, top, right, top + arm, corner);
        canvas.drawLine(left, bottom, left + arm, bottom, corner);
        canvas.drawLine(left, bottom, left, bottom - arm, corner);
        canvas.drawLine(right, bottom, right - arm, bottom, corner);
        canvas.drawLine(right, bottom, right, bottom - arm, corner);
        float y = top + size * sweep;
        canvas.drawLine(left, y, right, y, line);
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void onDestroy() {
        stopAnim();
    }
}
