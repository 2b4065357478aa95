package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's description: its banners in a pager, one page each, padded by bannerPadding.
 * ShopDescriptionView_ binds the pager and the padding.
 */
public class ShopDescriptionView extends FrameLayout {

    protected ViewPager bannerPager;
    protected int bannerPadding;

    private final List<String> pages = new ArrayList<>();

    public ShopDescriptionView(Context context) {
        super(context);
    }

    public ShopDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void afterViews() {
        bannerPager.setPadding(bannerPadding, 0, bannerPadding, 0);
        bannerPager.setClipToPadding(false);
        bannerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setDescriptions(List<String> descriptions) {
        pages.clear();
        pages.addAll(descriptions);
        bannerPager.getAdapter().notifyDataSetChanged();
    }
}
