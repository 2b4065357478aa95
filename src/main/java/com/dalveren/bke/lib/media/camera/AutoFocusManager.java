package com.dalveren.bke.lib.media.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the legacy camera focused: it asks for auto focus, and again a while after each focus
 * ends, until stopped.
 */
@SuppressWarnings("deprecation")
public class AutoFocusManager implements Camera.AutoFocusCallback {
    private static final long INTERVAL_MS = 2000L;

    private final Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable focus = this::focus;
    private boolean stopped;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
        focus();
    }

    private void focus() {
        if (stopped) {
            return;
        }
        try {
            camera.autoFocus(this);
        } catch (RuntimeException e) {
            handler.postDelayed(focus, INTERVAL_MS);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!stopped) {
            handler.postDelayed(focus, INTERVAL_MS);
        }
    }

    /** Stops focusing; a camera that is not released yet also drops the focus in progress. */
    public void stop(boolean released) {
        stopped = true;
        handler.removeCallbacks(focus);
        if (!released) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException ignored) {
                // the camera is gone already
            }
        }
    }
}
