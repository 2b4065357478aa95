package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A product's summary row: picture, title, variation, price, likes and comments. ProductInfoView_
 * fills in the views, labels, sizes and colours; afterViews styles them and bind shows a product.
 */
public class ProductInfoView extends LinearLayout {

    protected ImageView productImage;
    protected View productOverlay;
    protected TextView titleLabel;
    protected TextView productVariation;
    protected TextView priceLabel;
    protected TextView deletedLabel;
    protected TextView likeCount;
    protected TextView commentCount;

    protected String sellingLabel;
    protected String buyingLabel;
    protected int smallTextSize;
    protected int largeTextSize;
    protected int dimTextColor;
    protected int textColor;
    protected int accentColor;

    public ProductInfoView(Context context) {
        super(context);
    }

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void afterViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        titleLabel.setTextColor(textColor);
        priceLabel.setTextColor(accentColor);
        for (TextView small : new TextView[]{productVariation, deletedLabel, likeCount, commentCount}) {
            small.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            small.setTextColor(dimTextColor);
        }
    }

    /**
     * Shows a product; a deleted one is dimmed under the overlay. The variation line tells whether
     * the user sells or buys it.
     */
    public void bind(String title, String price, boolean selling, int likes, int comments, boolean deleted) {
        titleLabel.setText(title);
        priceLabel.setText(price);
        productVariation.setText(selling ? sellingLabel : buyingLabel);
        likeCount.setText(String.valueOf(likes));
        commentCount.setText(String.valueOf(comments));
        deletedLabel.setVisibility(deleted ? VISIBLE : GONE);
        productOverlay.setVisibility(deleted ? VISIBLE : GONE);
        titleLabel.setTextColor(deleted ? dimTextColor : textColor);
    }
}
