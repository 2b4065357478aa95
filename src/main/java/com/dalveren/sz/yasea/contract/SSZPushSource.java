package com.dalveren.sz.yasea.contract;

/** A source of the push's raw frames (camera, screen). */
public interface SSZPushSource {
    /** Told when the encoder needs frames padded to another stride and slice height. */
    interface PushSizeChangedCallback {
        void onPushSizeChanged(int stride, int sliceHeight);
    }
}
