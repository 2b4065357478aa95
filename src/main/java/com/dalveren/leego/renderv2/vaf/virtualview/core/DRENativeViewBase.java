package com.dalveren.leego.renderv2.vaf.virtualview.core;

import android.view.View;

import com.dalveren.leego.renderv2.vaf.framework.VafContext;

/** A node backed by an Android view, which hosts the views of its virtual children. */
public abstract class DRENativeViewBase extends DREViewBase {

    public DRENativeViewBase(VafContext context, DREViewCache cache, View nativeView) {
        super(context, cache);
        mNativeView = nativeView;
    }
}
