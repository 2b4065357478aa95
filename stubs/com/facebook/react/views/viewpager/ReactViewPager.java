package com.facebook.react.views.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for React Native's view pager (the in-house React Native fork still has it; React
 * Native 0.73, served here, no longer ships it): an androidx ViewPager whose swiping can be
 * switched off.
 */
public class ReactViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public ReactViewPager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
