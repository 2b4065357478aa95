package com.dalveren.bke.biz.sdk;

/** The data-binding variable ids of the SDK module's layouts. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
