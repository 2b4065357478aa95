package com.dalveren.livenesscheckaurora.core;

import android.content.Context;

import com.dalveren.livenesscheckaurora.LivenessCheckListener;

import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the face-scan engine (a device library with native models, not rebuilt here). It
 * checks nothing: at the first frame it reports a new session id and then the engine's raw result
 * 12, "device not supported", once; it never reports a pass. Built for native frames (no frame
 * bank) it fails its initialization with that same result, so callers take frames from the camera.
 */
public class LivenessCheckProcessor {
    /** The engine's raw result for a device that it cannot run on. */
    public static final int RESULT_DEVICE_NOT_SUPPORTED = 12;

    private final String config;
    private final FrameBank frameBank;
    private LivenessCheckListener listener;
    private OkHttpClient client;
    private boolean answered;

    private final InitializationResult initializationResult;

    public LivenessCheckProcessor(String config, FrameBank frameBank, Context context) {
        this.config = config;
        this.frameBank = frameBank;
        this.initializationResult = new InitializationResult(0);
    }

    public LivenessCheckProcessor(String config, Context context) {
        this.config = config;
        this.frameBank = null;
        this.initializationResult = new InitializationResult(RESULT_DEVICE_NOT_SUPPORTED);
    }

    /** The config the engine runs native frames with: the caller's, as the engine takes it whole. */
    public static String resolveNativeFrameConfig(Context context, String config) {
        return config;
    }

    public InitializationResult getInitializationResult() {
        return initializationResult;
    }

    /** After release the processor answers no more frames. */
    public synchronized void release() {
        answered = true;
        listener = null;
    }

    public void setNewFlowOkhttpClient(OkHttpClient client) {
        this.client = client;
    }

    public void setCheckListener(LivenessCheckListener listener) {
        this.listener = listener;
    }

    /** The camera use case's form: the frame's image format in place of its time. */
    public void receiveFrames(byte[] data, int width, int height, int rotation, int format) {
        receiveFrames(data, width, height, rotation, System.currentTimeMillis());
    }

    public void receiveFrames(byte[] data, int width, int height, int rotation, long time) {
        LivenessCheckListener listener;
        synchronized (this) {
            if (answered || this.listener == null) {
                return;
            }
            answered = true;
            listener = this.listener;
        }
        frameBank.setFrame(data);
        frameBank.run(() -> {
            String uuid = UUID.randomUUID().toString();
            listener.onGeneratedUUID(uuid);
            listener.onResult(RESULT_DEVICE_NOT_SUPPORTED, uuid);
        });
    }

    /** 0 when the engine is ready. */
    public static class InitializationResult {
        public final int code;

        InitializationResult(int code) {
            this.code = code;
        }
    }
}
