package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.view.View;

import androidx.annotation.NonNull;

/** Turns story pages like the faces of a cube as they slide. */
public class PageTransformer implements androidx.viewpager.widget.ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 45f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setRotationY(0);
            return;
        }
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(MAX_ROTATION * position);
    }
}
