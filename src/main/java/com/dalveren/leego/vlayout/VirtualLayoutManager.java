package com.dalveren.leego.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The layout manager of DRE card lists: cards one under another, vertically. */
public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
