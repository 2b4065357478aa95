package com.dalveren.feeds.feedlibrary.editor.tag;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The label of a product tag: the product's name and price. */
public class ProductTagContainer extends LinearLayout {
    private final TextView nameView;
    private final TextView priceView;

    public ProductTagContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        setPadding(20, 10, 20, 10);
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        addView(nameView);
        priceView = new TextView(context);
        priceView.setTextColor(Color.rgb(0xFF, 0xC1, 0x07));
        addView(priceView);
    }

    /** Shows the tag's product; a tag being edited shows the same. */
    public void setTagInfo(ProductTagInfo info, boolean editing) {
        nameView.setText(info.getProductName());
        priceView.setText(info.getProductPrice());
    }
}
