package com.dalveren.feeds.feedlibrary.editor.tag;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemView;

/**
 * A product tag: its label (the container) with a small triangle that points at the product, above
 * the label or, with showBottom, below it, shifted sideways by the triangle transition.
 */
public class ProductTagView extends BaseItemView {
    private final TextView triangle;
    private ProductTagContainer container;
    private boolean showBottom;

    public ProductTagView(Context context, AttributeSet attrs, boolean editable) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        triangle = new TextView(context);
        triangle.setTextColor(Color.argb(0xB3, 0, 0, 0));
        addView(triangle);
        place();
    }

    public void setContainer(ProductTagContainer container) {
        if (this.container != null) {
            removeView(this.container);
        }
        this.container = container;
        addView(container);
        place();
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        place();
    }

    /** Moves the triangle sideways from the tag's centre, in pixels. */
    public void setTriangleTransition(float dx) {
        triangle.setTranslationX(dx);
    }

    private void place() {
        triangle.setText(showBottom ? "\u25BC" : "\u25B2");
        removeView(triangle);
        addView(triangle, showBottom ? getChildCount() : 0);
    }
}
