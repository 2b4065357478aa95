package com.dalveren.sszrtc;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;

import com.dalveren.sszrtc.audio.AudioEncoderConfiguration;
import com.dalveren.sszrtc.interfaces.ConnectionListener;
import com.dalveren.sszrtc.interfaces.MediaListener;
import com.dalveren.sszrtc.interfaces.RemoteUserListener;
import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.protoo.SignalingListener;
import com.dalveren.sszrtc.video.LocalRenderer;
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;
import com.dalveren.sszrtc.view.RtcVideoView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine that every role but "srtn" gets (the legacy engine, whose native stack is not in
 * this build). It keeps the engine's settings and mute state, keeps the screen on, and answers
 * every call that needs media or a server with an error: a join ends in onConnectionError(NO_RTC_STACK), a stream url or camera call fails, a
 * preview does not start.
 */
public class NoMediaRtcEngine extends RtcEngine {
    public static final int NO_RTC_STACK = 1;
    private static final String TAG = "NoMediaRtcEngine";

    private final List<ConnectionListener> connectionListeners = new ArrayList<>();
    private final List<MediaListener> mediaListeners = new ArrayList<>();
    private final List<RemoteUserListener> remoteUserListeners = new ArrayList<>();
    private boolean audioMuted;
    private boolean videoMuted;
    private String cameraFace = "front";
    private final String sessionId = java.util.UUID.randomUUID().toString();

    public NoMediaRtcEngine(Context context) {
    }

    private static <T> void fail(ResultCallback<T> callback, String what) {
        log(Log.WARN, TAG, what + ": no RTC stack here", null);
        if (callback != null) {
            callback.onFailure(NO_RTC_STACK, what + ": no RTC stack here");
        }
    }

    @Override
    public void keepScreenOn(Window window, boolean enable) {
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void setSpeakerphoneOn(boolean enable) {
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    @Override
    public void setAudioEncoderConfiguration(AudioEncoderConfiguration configuration) {
    }

    @Override
    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
    }

    @Override
    public void setupLocalVideoView(RtcVideoView view) {
    }

    @Override
    public void setupRemoteVideoView(RtcVideoView view) {
    }

    @Override
    public void releaseLocalVideoView() {
    }

    @Override
    public void releaseRemoteVideoView() {
    }

    @Override
    public void addMediaListener(MediaListener listener) {
        mediaListeners.add(listener);
    }

    @Override
    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    @Override
    public void addRemoteUserListener(RemoteUserListener listener) {
        remoteUserListeners.add(listener);
    }

    @Override
    public void join(JoinParams params) {
        IllegalStateException error = new IllegalStateException(
                "cannot join " + (params == null ? null : params.serverUrl) + ": no RTC stack here");
        log(Log.WARN, TAG, error.getMessage(), null);
        for (ConnectionListener l : new ArrayList<>(connectionListeners)) {
            l.onConnectionError(NO_RTC_STACK, error, null);
        }
    }

    @Override
    public void leave() {
    }

    @Override
    public void destroy() {
        connectionListeners.clear();
        mediaListeners.clear();
        remoteUserListeners.clear();
    }

    @Override
    public void addPublishStreamUrl(String url, boolean transcodingIfHit, ResultCallback<String> callback) {
        fail(callback, "publish " + url);
    }

    @Override
    public void removePublishStreamUrl(String url, ResultCallback<String> callback) {
        fail(callback, "unpublish " + url);
    }

    @Override
    public void setLiveTranscoding(JSONObject transcoding, ResultCallback<String> callback) {
        fail(callback, "transcoding");
    }

    @Override
    public void setMediaMetadata(int metadataType, byte[] buffer, byte[] size) {
    }

    @Override
    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    @Override
    public boolean isLocalVideoMuted() {
        return videoMuted;
    }

    @Override
    public void muteLocalAudio(boolean muted, boolean notify) {
        audioMuted = muted;
    }

    @Override
    public void muteLocalVideo(boolean muted, boolean notify) {
        videoMuted = muted;
    }

    @Override
    public String getCurrentCameraFace() {
        return cameraFace;
    }

    @Override
    public void setupPreferCameraFace(String face) {
        cameraFace = face;
    }

    @Override
    public void setVideoSourceDevice(String face, ResultCallback<String> callback) {
        fail(callback, "camera " + face);
    }

    @Override
    public void reconnect(JoinParams params) {
        join(params);
    }

    @Override
    public void setLocalRenderer(LocalRenderer localRenderer) {
    }

    @Override
    public void setSignalingListener(SignalingListener signalingListener) {
    }

    @Override
    public void setRemoteAudioVolume(float volume) {
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean startPreview() {
        return false;
    }

    @Override
    public boolean stopPreview() {
        return false;
    }

    @Override
    public void setupExternalVideoSource() {
    }

    @Override
    public void pushExternalVideoFrame(byte[] data, int width, int height, int rotation, long timestampNs) {
        // no RTC stack here: the frame goes nowhere
    }
}
