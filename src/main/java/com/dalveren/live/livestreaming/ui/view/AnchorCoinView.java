package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.data.entity.AnchorCoinEntity;

/**
 * The coins the host gives away. It shows while there are coins and the give-away is open (status
 * other than 1) and tells its callback each time it appears or goes.
 */
public class AnchorCoinView extends AppCompatTextView {
    private ViewVisibilityCallback callback;

    public AnchorCoinView(Context context) {
        super(context);
    }

    public AnchorCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVisibilityCallback(ViewVisibilityCallback callback) {
        this.callback = callback;
    }

    public void setData(AnchorCoinEntity entity) {
        boolean show = entity != null && entity.getShown_coins() > 0 && entity.getCoin_status() != 1;
        if (show) {
            setText(getResources().getString(R.string.live_streaming_host_coins, entity.getShown_coins()));
        }
        int visibility = show ? View.VISIBLE : View.GONE;
        if (visibility == getVisibility()) {
            return;
        }
        setVisibility(visibility);
        if (callback != null) {
            if (show) {
                callback.onViewVisible();
            } else {
                callback.onViewGone();
            }
        }
    }

    public interface ViewVisibilityCallback {
        void onViewVisible();

        void onViewGone();
    }
}
