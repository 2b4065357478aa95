package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalveren.ph.R;

import java.util.List;

/**
 * Recommended banners: the header picture over one row per banner. RecBannerView_ binds the views;
 * setBanners fills the rows, each tagged with its banner's address.
 */
public class RecBannerView extends LinearLayout {

    protected LinearLayout bannerList;
    protected ImageView itemView;

    public RecBannerView(Context context) {
        super(context);
    }

    public RecBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void afterViews() {
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /** One row per banner; with none the whole view hides. */
    public void setBanners(List<String> banners) {
        bannerList.removeAllViews();
        int height = getResources().getDimensionPixelSize(R.dimen.dp64);
        for (String banner : banners) {
            ImageView row = new ImageView(getContext());
            row.setTag(banner);
            row.setBackgroundResource(R.color.appui_placeholder);
            bannerList.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        setVisibility(banners.isEmpty() ? GONE : VISIBLE);
    }
}
