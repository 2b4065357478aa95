/*
 * Stand-in for com.huawei.hms.hmsscankit.RemoteView of Huawei's Scan Kit (not served on Maven
 * Central), the camera preview that decodes codes on the device. There is no camera or decoder
 * here: the view shows nothing and reads no code on its own; deliver() hands a decoded result to
 * the callback as the kit does. The torch state is kept as the kit reports it.
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;
    private boolean light;

    RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /** Hands decoded codes to the callback. */
    public void deliver(HmsScan... result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean getLightStatus() {
        return light;
    }

    /** Turns the torch on or off; the new state. */
    public boolean switchLight() {
        light = !light;
        return light;
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect box) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
