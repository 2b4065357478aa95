package com.dalveren.leego.vaf.virtualview.core;

import com.dalveren.leego.vaf.framework.VafContext;

/** A virtual node drawn by a real Android view (its native view), which it measures and lays out. */
public abstract class NativeViewBase extends ViewBase {

    public NativeViewBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
