package com.dalveren.livenesscheckaurora.core;

import android.content.Context;

import com.dalveren.livenesscheckaurora.LivenessCheckListener;

import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the face-scan engine (a device library with native models, not rebuilt here). It
 * checks nothing: at the first frame it reports a new session id and then the engine's raw result
 * 12, "device not supported", once; it never reports a pass.
 */
public class LivenessCheckProcessor {
    /** The engine's raw result for a device that it cannot run on. */
    public static final int RESULT_DEVICE_NOT_SUPPORTED = 12;

    private final String config;
    private final FrameBank frameBank;
    private LivenessCheckListener listener;
    private OkHttpClient client;
    private boolean answered;

    public LivenessCheckProcessor(String config, FrameBank frameBank, Context context) {
        this.config = config;
        this.frameBank = frameBank;
    }

    public void setNewFlowOkhttpClient(OkHttpClient client) {
        this.client = client;
    }

    public void setCheckListener(LivenessCheckListener listener) {
        this.listener = listener;
    }

    public void receiveFrames(byte[] data, int width, int height, int rotation, long time) {
        synchronized (this) {
            if (answered || listener == null) {
                return;
            }
            answered = true;
        }
        frameBank.put(data);
        frameBank.run(() -> {
            String uuid = UUID.randomUUID().toString();
            listener.onGeneratedUUID(uuid);
            listener.onResult(RESULT_DEVICE_NOT_SUPPORTED, uuid);
        });
    }
}
