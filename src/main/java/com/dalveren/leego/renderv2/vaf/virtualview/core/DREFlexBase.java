package com.dalveren.leego.renderv2.vaf.virtualview.core;

import android.view.View;

/**
 * A node of the flex virtual-view tree as its children see it: its flex parameters, and the
 * Android view that backs it, if any (null for a node that is drawn on its host's canvas).
 */
public abstract class DREFlexBase {

    public FlexModel flexModel = new FlexModel();

    protected View mNativeView;

    public View getNativeView() {
        return mNativeView;
    }
}
