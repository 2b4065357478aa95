package com.dalveren.sz.mediasdk.ui.fragment;

import android.util.Pair;

import com.dalveren.ph.R;

/** The low-resolution tip, shown after a delay. */
public class LowResolutionToastTask implements Runnable {
    private final SSZNewMediaFragment fragment;
    private final Pair pair;

    public LowResolutionToastTask(SSZNewMediaFragment fragment, Pair pair) {
        this.fragment = fragment;
        this.pair = pair;
    }

    @Override
    public void run() {
        if (fragment.getContext() != null) {
            fragment.showToastMessage(fragment.getString(R.string.media_sdk_toast_library_low_resolution_new, pair.second));
        }
    }
}
