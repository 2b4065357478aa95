package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/** The session's banner ad: shown with its picture, hidden when there is none. */
public class AdView extends AppCompatImageView {
    private String url;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(String url, boolean show) {
        this.url = show ? url : null;
        if (!show || url == null || url.isEmpty()) {
            setImageDrawable(null);
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(url).into(this);
    }

    public String getUrl() {
        return url;
    }
}
