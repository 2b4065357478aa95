/*
 * An edit text that paints its typed text with a horizontal two-color gradient. On each draw it
 * rebuilds a LinearGradient across the view's measured width from two color resource ids and
 * installs it as the paint's shader before the base class draws; with no text it removes the
 * shader instead.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoEditText;
import com.garena.android.appkit.tools.AppResources;
import com.dalveren.feeds.feedlibrary.R;

public class GradientEditText extends RobotoEditText {

    private static final int startColorRes = R.color.feeds_comment_comment_sticker_text_gradient_start;
    private static final int endColorRes = R.color.feeds_comment_comment_sticker_text_gradient_end;

    private Paint paint;
    private LinearGradient gradient;
    private int textWidth = 0;
    private int textHeight = 0;
    private Rect textBounds = new Rect();

    /**
     * These hold color resource ids, not color values; they are resolved through AppResources on
     * each draw.
     */
    private int startColor = startColorRes;
    private int endColor = endColorRes;

    public GradientEditText(Context context) {
        super(context);
    }

    public GradientEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Neither setter invalidates, so a new color shows only on the next redraw.
     */
    public void setStartColor(final int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(final int endColor) {
        this.endColor = endColor;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        String text = getText().toString();
        paint = getPaint();
        if (TextUtils.isEmpty(text)) {
            // Removing the shader means nothing drawn while the field is empty uses the gradient.
            paint.setShader(null);
        } else {
            textWidth = getMeasuredWidth();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // The gradient spans the whole view width rather than the text, so short left-aligned
            // text shows mostly the start color.
            gradient = new LinearGradient(0f, 0f, textWidth, 0f, new int[]{AppResources.getColor(startColor), AppResources.getColor(endColor)}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        super.onDraw(canvas);

    }
}
