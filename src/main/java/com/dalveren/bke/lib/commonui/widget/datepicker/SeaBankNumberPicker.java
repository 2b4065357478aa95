package com.dalveren.bke.lib.commonui.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of the values min..max: the current value in the middle row, wheelCount rows in all.
 * Dragging up or down moves the value by one per row height; a change is told to the listener.
 */
public class SeaBankNumberPicker extends View {

    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    private int wheelCount = 5;
    private Formatter formatter;
    private OnValueChangeListener listener;
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float dragOffset;

    public SeaBankNumberPicker(Context context) {
        this(context, null);
    }

    public SeaBankNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(sp(20));
        wheelPaint.setColor(Color.GRAY);
        wheelPaint.setTextAlign(Paint.Align.CENTER);
        wheelPaint.setTextSize(sp(16));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValueInternal(value, false);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = Math.max(maxValue, minValue);
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    /** Sets the value (kept within min..max) without telling the listener. */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    /** Sets the value; with notify the listener hears the change. */
    public void setValue(int value, boolean notify) {
        setValueInternal(value, notify);
    }

    private void setValueInternal(int newValue, boolean notify) {
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        int old = value;
        value = clamped;
        invalidate();
        if (notify && old != clamped && listener != null) {
            listener.onValueChange(this, old, clamped);
        }
    }

    /** The current value as shown. */
    public String getCurrentDisplay() {
        return display(value);
    }

    private String display(int v) {
        return formatter != null ? formatter.format(v) : String.valueOf(v);
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setWheelCount(int wheelCount) {
        this.wheelCount = Math.max(1, wheelCount | 1);
        requestLayout();
    }

    /** Text size in px of the current value. */
    public void setCurrentTextSize(int textSizePx) {
        currentPaint.setTextSize(textSizePx);
        requestLayout();
    }

    /** Text size in px of the other rows. */
    public void setWheelTextSize(int textSizePx) {
        wheelPaint.setTextSize(textSizePx);
        invalidate();
    }

    private float rowHeight() {
        return currentPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * wheelCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f + dragOffset;
        float x = getWidth() / 2f;
        int half = wheelCount / 2;
        for (int i = -half; i <= half; i++) {
            int v = value + i;
            if (v < minValue || v > maxValue) {
                continue;
            }
            Paint paint = i == 0 ? currentPaint : wheelPaint;
            float y = centerY + i * row - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(display(v), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int steps = (int) (dragOffset / rowHeight());
                if (steps != 0) {
                    dragOffset -= steps * rowHeight();
                    setValueInternal(value - steps, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
