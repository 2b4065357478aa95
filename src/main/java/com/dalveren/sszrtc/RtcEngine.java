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
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;
import com.dalveren.sszrtc.video.VideoProcessor;
import com.dalveren.sszrtc.view.RtcVideoView;

import org.json.JSONObject;

import java.lang.reflect.Constructor;

/**
 * The RTC engine: joins a room, publishes the local audio and video, shows remote users and
 * pushes the room to stream urls. create() makes the engine that is in the build: RtcEngineSrtn
 * (mediasoup and webrtc), else the stand-in without media, in that order.
 */
public abstract class RtcEngine {
    private static final String TAG = "RtcEngine";
    static final String[] ENGINES = {"com.dalveren.sszrtc.RtcEngineSrtn", "com.dalveren.sszrtc.NoMediaRtcEngine"};

    /** Whether the engine writes its log lines. */
    public static boolean loggable;
    private static LogHandler logHandler;
    /** The host's SDK environment (context, join params) for the engine, while enableSdkEnv is on. */
    public static boolean enableSdkEnv;
    static Object sdkEnv;
    protected ProtooOptions protooOptions;
    protected boolean reportEnabled;

    public static void setSdkEnv(Object env) {
        sdkEnv = env;
    }

    public void setProtooOptions(ProtooOptions options) {
        protooOptions = options;
    }

    /** Whether the engine reports its stats to the host's tracking. */
    public void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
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

    /** A new engine for the given role ("legacy", "anchor", ...). */
    public static RtcEngine create(Context context, String role) {
        for (String name : ENGINES) {
            try {
                Constructor<?> c = Class.forName(name).getDeclaredConstructor(Context.class);
                c.setAccessible(true);
                RtcEngine engine = (RtcEngine) c.newInstance(context);
                log(Log.INFO, TAG, "engine " + name + " for role " + role, null);
                return engine;
            } catch (ClassNotFoundException e) {
                // not in this build: the next one
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        throw new IllegalStateException("no RTC engine in the build");
    }

    public abstract void keepScreenOn(Window window, boolean enable);

    public abstract void setSpeakerphoneOn(boolean enable);

    public abstract void setLifecycleOwner(LifecycleOwner owner);

    public abstract void setClientAuthentication(ClientAuthentication authentication);

    public abstract void setAudioEncoderConfiguration(AudioEncoderConfiguration configuration);

    public abstract void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration);

    public abstract void setVideoProcessor(VideoProcessor processor);

    public abstract void setupLocalVideoView(RtcVideoView view);

    public abstract void setupRemoteVideoView(RtcVideoView view);

    public abstract void releaseLocalVideoView();

    public abstract void releaseRemoteVideoView();

    public abstract void addMediaListener(MediaListener listener);

    public abstract void addConnectionListener(ConnectionListener listener);

    public abstract void addRemoteUserListener(RemoteUserListener listener);

    public abstract void join(JoinParams params);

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

    public abstract void muteLocalAudio(boolean muted);

    public abstract void muteLocalVideo(boolean muted);

    public abstract String getCurrentCameraFace();

    public abstract void setupPreferCameraFace(String face);

    public abstract void switchCamera(String face, ResultCallback<String> callback);

    public abstract boolean startPreview();

    public abstract boolean stopPreview();
}
