package com.dalveren.live.livestreaming.ui.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalveren.live.livestreaming.data.entity.LiveStreamingProductItemEntity;

/** The product that the host shows to viewers while live; a tap hides it. */
public class LivePageShowProductView extends AppCompatTextView {
    private ClickListener clickListener;
    private LiveStreamingProductItemEntity product;
    private boolean live;

    public LivePageShowProductView(Context context) {
        this(context, null);
    }

    public LivePageShowProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        setOnClickListener(v -> reset());
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showProduct(LiveStreamingProductItemEntity product) {
        this.product = product;
        if (product == null) {
            reset();
            return;
        }
        setText(product.getName() + "  " + product.getPrice());
        setVisibility(live ? View.VISIBLE : View.GONE);
    }

    public LiveStreamingProductItemEntity getProduct() {
        return product;
    }

    /** Hides the product and tells the listener. */
    public void reset() {
        boolean had = product != null;
        product = null;
        setVisibility(View.GONE);
        if (had && clickListener != null) {
            clickListener.onProductHidden();
        }
    }

    public void showPreviewMode() {
        live = false;
        setVisibility(View.GONE);
    }

    public void showLiveMode() {
        live = true;
        setVisibility(product != null ? View.VISIBLE : View.GONE);
    }

    public interface ClickListener {
        void onProductHidden();
    }
}
