package com.dalveren.leego.renderv2.vaf.framework;

import android.content.Context;

/** The context of one flex virtual-view tree: the Android context that its native views are made with. */
public class VafContext {

    private final Context context;

    public VafContext(Context context) {
        this.context = context;
    }

    public Context forViewConstruction() {
        return context;
    }
}
