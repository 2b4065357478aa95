package com.dalveren.sszrtc;

import android.content.Context;
import android.util.Log;
import android.view.Window;

import androidx.lifecycle.LifecycleOwner;

import com.dalveren.sszrtc.audio.AudioEncoderConfiguration;
import com.dalveren.sszrtc.interfaces.ConnectionListener;
import com.dalveren.sszrtc.interfaces.LogHandler;
import com.dalveren.sszrtc.interfaces.MediaListener;
import com.dalveren.sszrtc.interfaces.RemoteUserListener;
import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.interfaces.RtcPublishCallback;
import com.dalveren.sszrtc.protoo.ClientAuthentication;
import com.dalveren.sszrtc.protoo.ProtooOptions;
import com.dalveren.sszrtc.protoo.SignalingListener;
import com.dalveren.sszrtc.video.LocalRenderer;
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;
import com.dalveren.sszrtc.video.VideoProcessor;
import com.dalveren.sszrtc.view.RtcVideoView;

import org.json.JSONObject;


/**
 * The RTC engine: joins a room, publishes the local audio and video, shows remote users and
 * pushes the room to stream urls. create() makes the engine for a role.
 */
public abstract class RtcEngine {
    private static final String TAG = "RtcEngine";

    /** Whether the engine writes its log lines. */
    public static boolean loggable;
    private static LogHandler logHandler;
    /** Set by the host with setSdkEnv; this engine reads neither. */
    public static boolean enableSdkEnv;
    protected ProtooOptions protooOptions;

    /** The host's SDK environment (context, join params): nothing in this engine reads it. */
    public static void setSdkEnv(Object env) {
    }

    public void setProtooOptions(ProtooOptions options) {
        protooOptions = options;
    }

    /** Whether the engine reports its stats to the host's tracking: this engine has no such report. */
    public void setReportEnabled(boolean enabled) {
    }

    /** The host captures the camera itself and pushes its frames (pushExternalVideoFrame). */
    public abstract void setupExternalVideoSource();

    /** A frame that the host captured, published as the local video. */
    public abstract void pushExternalVideoFrame(byte[] data, int width, int height, int rotation, long timestampNs);

    public static void setLogHandler(LogHandler handler) {
        logHandler = handler;
    }

    /** Hands a line to the log handler (always) and to the Android log (when loggable). */
    public static void log(int level, String tag, String msg, Throwable tr) {
        if (loggable) {
            Log.println(level, tag, msg);
        }
        LogHandler handler = logHandler;
        if (handler != null) {
            handler.handleLog(level, tag, msg, tr);
        }
    }

    /**
     * A new engine for the given role: "srtn" is RtcEngineSrtn (mediasoup and webrtc); the legacy
     * engine's native stack is not in this build, so every other role gets NoMediaRtcEngine.
     */
    public static RtcEngine create(Context context, String role) {
        RtcEngine engine = "srtn".equals(role) ? new RtcEngineSrtn(context) : new NoMediaRtcEngine(context);
        log(Log.INFO, TAG, engine.getClass().getSimpleName() + " for role " + role, null);
        return engine;
    }

    /** Joins the room; a join is RtcEngineSrtn's first reconnect. */
    public void join(JoinParams params) {
        reconnect(params);
    }

    public void muteLocalAudio(boolean muted) {
        muteLocalAudio(muted, true);
    }

    public void muteLocalVideo(boolean muted) {
        muteLocalVideo(muted, true);
    }

    public void switchCamera(String face, ResultCallback<String> callback) {
        setVideoSourceDevice(face, callback);
    }

    /** The camera in use ("front" or "back"). */
    public abstract String getCurrentCameraFace();

    /** ClientAuthentication has no members here, so there is nothing for the signalling to use. */
    public void setClientAuthentication(ClientAuthentication authentication) {
    }

    /** VideoProcessor has no members here, so there is nothing for the capture to call. */
    public void setVideoProcessor(VideoProcessor processor) {
    }

    public abstract void reconnect(JoinParams params);

    public abstract void muteLocalAudio(boolean muted, boolean notify);

    public abstract void muteLocalVideo(boolean muted, boolean notify);

    public abstract void setVideoSourceDevice(String device, ResultCallback<String> callback);

    public abstract void setLocalRenderer(LocalRenderer localRenderer);

    public abstract void setSignalingListener(SignalingListener signalingListener);

    public abstract void setRemoteAudioVolume(float volume);

    public abstract String getSessionId();

    public abstract void keepScreenOn(Window window, boolean enable);

    public abstract void setSpeakerphoneOn(boolean enable);

    public abstract void setLifecycleOwner(LifecycleOwner owner);

    public abstract void setAudioEncoderConfiguration(AudioEncoderConfiguration configuration);

    public abstract void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration);

    public abstract void setupLocalVideoView(RtcVideoView view);

    public abstract void setupRemoteVideoView(RtcVideoView view);

    public abstract void releaseLocalVideoView();

    public abstract void releaseRemoteVideoView();

    public abstract void addMediaListener(MediaListener listener);

    public abstract void addConnectionListener(ConnectionListener listener);

    public abstract void addRemoteUserListener(RemoteUserListener listener);

    public abstract void leave();

    public abstract void destroy();

    public abstract void addPublishStreamUrl(String url, boolean transcodingIfHit, ResultCallback<String> callback);

    public void addPublishStreamUrl(String url, boolean transcodingIfHit, final RtcPublishCallback callback) {
        addPublishStreamUrl(url, transcodingIfHit, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailed(new Exception(errorCode + ": " + message));
            }
        });
    }

    public abstract void removePublishStreamUrl(String url, ResultCallback<String> callback);

    public abstract void setLiveTranscoding(JSONObject transcoding, ResultCallback<String> callback);

    public abstract void setMediaMetadata(int metadataType, byte[] buffer, byte[] size);

    public abstract boolean isLocalAudioMuted();

    public abstract boolean isLocalVideoMuted();

    public abstract void setupPreferCameraFace(String face);

    public abstract boolean startPreview();

    public abstract boolean stopPreview();
}
