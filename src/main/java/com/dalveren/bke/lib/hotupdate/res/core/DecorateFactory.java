package com.dalveren.bke.lib.hotupdate.res.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The view factory of a page with hot-updated texts. It takes the place of AppCompat's own
 * factory (an inflater takes one), so it creates the views through the page's AppCompat delegate.
 */
public class DecorateFactory implements LayoutInflater.Factory2 {
    private final Activity activity;

    /** The resources are the page's own (its ProxyResource), which its views read through it. */
    public DecorateFactory(Activity activity, Resources resources) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
        }
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
