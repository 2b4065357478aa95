package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line title that shrinks its text, step by step down to a floor, until it fits the width;
 * a text that fits keeps the size it was given.
 */
public class AutoFitSizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 10f;
    private float baseTextSize;
    private final Paint measurePaint = new Paint();

    public AutoFitSizeTextView(Context context) {
        this(context, null);
    }

    public AutoFitSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseTextSize = getTextSize();
        refitText(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    /** The size in px at which the text fits the width (between the floor and the given size). */
    float fitTextSize(int viewWidth) {
        CharSequence text = getText();
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || TextUtils.isEmpty(text) || baseTextSize <= 0) {
            return baseTextSize;
        }
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = baseTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        while (size > min && measurePaint.measureText(text.toString()) > available) {
            size = Math.max(min, size - 1f);
            measurePaint.setTextSize(size);
        }
        return size;
    }

    private void refitText(int viewWidth) {
        float size = fitTextSize(viewWidth);
        if (size > 0 && size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
