package com.dalveren.leego.vaf.virtualview.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The holder of one virtual tree: its root's native view is this view's only child (none for no root). */
public class Container extends FrameLayout implements IContainer {
    private final ViewBase root;

    public Container(Context context, ViewBase root) {
        super(context);
        this.root = root;
        View nativeView = root == null ? null : root.getNativeView();
        if (nativeView != null) {
            ViewBase.Params p = root.getComLayoutParams();
            LayoutParams lp = new LayoutParams(p.mLayoutWidth, p.mLayoutHeight);
            addView(nativeView, lp);
        }
    }

    @Override
    public View getHolderView() {
        return this;
    }

    @Override
    public ViewBase getVirtualView() {
        return root;
    }
}
