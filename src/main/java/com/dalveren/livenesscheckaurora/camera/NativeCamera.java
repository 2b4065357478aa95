package com.dalveren.livenesscheckaurora.camera;

import android.content.Context;
import android.view.Surface;

import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;

/**
 * Stand-in for the face-scan engine's own camera (a device library that drives the camera from
 * native code, not rebuilt here): it opens no camera, so every start fails with START_FAILED and
 * the caller keeps to the CameraView's frames.
 */
public class NativeCamera {
    public static final int START_FAILED = -1;

    private final LivenessCheckProcessor processor;
    private ErrorListener errorListener;
    private boolean frameDeliveryEnabled;

    public NativeCamera(LivenessCheckProcessor processor, Context context) {
        this.processor = processor;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setFrameDeliveryEnabled(boolean enabled) {
        frameDeliveryEnabled = enabled;
    }

    /** Starts the preview into surface; frames reach the processor while delivery is enabled. */
    public StartResult start(Surface surface, boolean deliverFrames) {
        frameDeliveryEnabled = deliverFrames;
        return new StartResult(START_FAILED, 0, 0);
    }

    public void stop() {
    }

    public void close() {
        errorListener = null;
    }

    /** code 0 when the preview runs, at width x height. */
    public static class StartResult {
        public final int code;
        public final int width;
        public final int height;

        StartResult(int code, int width, int height) {
            this.code = code;
            this.width = width;
            this.height = height;
        }
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }
}
