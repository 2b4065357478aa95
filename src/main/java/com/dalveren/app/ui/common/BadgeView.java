package com.dalveren.app.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small rounded badge (a count or a short label). BadgeView_ fills in the sizes and colours from
 * the resources; afterViews then draws the badge with them.
 */
public class BadgeView extends AppCompatTextView {

    protected int horizontalPadding;
    protected int verticalPadding;
    protected int cornerRadius;
    protected int strokeWidth;
    protected int primaryColor;
    protected int highlightColor;

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A highlight-coloured pill with a primary-coloured rim and white text. */
    protected void afterViews() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        background.setColor(highlightColor);
        background.setStroke(strokeWidth, primaryColor);
        setBackground(background);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }
}
