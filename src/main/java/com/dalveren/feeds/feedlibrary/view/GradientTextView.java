/*
 * A text view that always paints its text with a horizontal two-color gradient spanning its
 * measured width, rebuilt on each draw from two color resource ids resolved through AppResources.
 * setGradientColors changes both ids and requests a redraw, while the single-color setters only
 * store the id for the next draw.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;
import com.garena.android.appkit.tools.AppResources;
import com.dalveren.feeds.feedlibrary.R;

public class GradientTextView extends RobotoTextView {

    private static final int startColorRes = R.color.feeds_comment_comment_sticker_text_gradient_start;
    private static final int endColorRes = R.color.feeds_comment_comment_sticker_text_gradient_end;

    private Paint paint;
    private LinearGradient gradient;
    private int width = 0;
    private Rect textBounds = new Rect();

    private int startColor = startColorRes;
    private int endColor = endColorRes;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGradientColors(final int startColor, final int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Invalidating here makes the new colors appear at once.
        invalidate();
    }

    /**
     * Unlike setGradientColors, these setters do not invalidate.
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

        width = getMeasuredWidth();
        paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // With a width of 400 the start color sits at x 0 and the end color at x 400, so text
        // ending at x 100 uses only the first quarter of the blend.
        gradient = new LinearGradient(0f, 0f, width, 0f, new int[]{AppResources.getColor(startColor), AppResources.getColor(endColor)}, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        super.onDraw(canvas);
    }

}
