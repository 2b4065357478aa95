/*
 * Wraps one RTC engine session for live streaming and turns the engine's media, connection and
 * remote-user callbacks into integer push events, with optional Bundle extras, for a single
 * IRtcLiveManagerListener. A Builder or the full constructor stores the configuration. create()
 * then builds the engine, applies whichever optional settings were supplied and registers this
 * object as the engine's listener; after that, join(), leave() and the other pass-through methods
 * drive the engine. Every callback goes through onPushEvent, which hops to the main thread before
 * calling the listener. The engine field stays null until create() runs.
 */
package com.dalveren.szpushwrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.sszrtc.RtcEngine;
import com.dalveren.sszrtc.JoinParams;
import com.dalveren.sszrtc.audio.AudioEncoderConfiguration;
import com.dalveren.sszrtc.interfaces.ConnectionListener;
import com.dalveren.sszrtc.interfaces.LogHandler;
import com.dalveren.sszrtc.interfaces.MediaListener;
import com.dalveren.sszrtc.interfaces.RemoteUserListener;
import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;
import com.dalveren.sszrtc.monitor.stats.RemoteAudioStats;
import com.dalveren.sszrtc.monitor.stats.RemoteVideoStats;
import com.dalveren.sszrtc.monitor.stats.RtcStats;
import com.dalveren.sszrtc.protoo.ClientAuthentication;
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;
import com.dalveren.sszrtc.video.VideoProcessor;
import com.dalveren.sszrtc.view.RtcVideoView;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as the engine's listener for all three callback interfaces, but the engine only learns
 * about it at the end of create().
 */
public class RtcLiveManager implements
        MediaListener,
        ConnectionListener,
        RemoteUserListener {
    private static final String TAG = "RtcLiveManager";

    private Context mContext;
    private LifecycleOwner mLifeCycleOwner;
    private JoinParams joinParams;
    private RtcVideoView mLocalVideoView;
    private RtcVideoView mRemoteVideoView;
    private AudioEncoderConfiguration audioEncoderConfiguration;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private ClientAuthentication mClientAuthentication;
    private LogHandler logHandler;
    private boolean loggable;
    /**
     * Null until create(); every pass-through method except setVideoPrecessor dereferences it
     * directly, so create() has to be called before them.
     */
    private RtcEngine mRtcEngine;
    /**
     * Read only when a posted event actually runs on the main thread, so replacing or clearing it
     * also affects events already queued.
     */
    private IRtcLiveManagerListener mPushListener;
    /**
     * Bound to the main looper, so events raised on engine threads reach the listener on the UI
     * thread in the order they were posted.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Collects settings for the full constructor. build() checks only the context and the join
     * parameters; every other field may stay null, and loggable defaults to false.
     */
    public static final class Builder {
        //必须配置
        private Context mContext;
        private JoinParams joinParams;

        //可选配置
        private LifecycleOwner mLifeCycleOwner;
        private RtcVideoView mLocalVideoView;
        private RtcVideoView mRemoteVideoView;
        private AudioEncoderConfiguration audioEncoderConfiguration;
        private VideoEncoderConfiguration videoEncoderConfiguration;
        private ClientAuthentication mClientAuthentication;
        private LogHandler logHandler;
        private boolean loggable;


        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setJoinParams(JoinParams joinParams) {
            this.joinParams = joinParams;
            return this;
        }

        public Builder setLifeCycleOwner(LifecycleOwner lifeCycleOwner) {
            this.mLifeCycleOwner = lifeCycleOwner;
            return this;
        }

        public Builder setLocalVideoView(RtcVideoView localVideoView) {
            this.mLocalVideoView = localVideoView;
            return this;
        }

        public Builder setRemoteVideoView(RtcVideoView remoteVideoView) {
            this.mRemoteVideoView = remoteVideoView;
            return this;
        }

        public Builder setAudioEncoderConfiguration(AudioEncoderConfiguration audioEncoderConfiguration) {
            this.audioEncoderConfiguration = audioEncoderConfiguration;
            return this;
        }

        public Builder setVideoEncoderConfiguration(VideoEncoderConfiguration videoEncoderConfiguration) {
            this.videoEncoderConfiguration = videoEncoderConfiguration;
            return this;
        }

        public Builder setClientAuthentication(ClientAuthentication clientAuthentication) {
            this.mClientAuthentication = clientAuthentication;
            return this;
        }

        public Builder setLogHandler(LogHandler logHandler) {
            this.logHandler = logHandler;
            return this;
        }

        public Builder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * Throws IllegalArgumentException for a missing context or join parameters before the
         * constructor touches any engine-level static setting.
         */
        public RtcLiveManager build() {
            if (mContext == null) {
                throw new IllegalArgumentException("mContext must be not null.");
            }
            if (joinParams == null) {
                throw new IllegalArgumentException("joinParams must be not null..");
            }

            return new RtcLiveManager(mContext, mLifeCycleOwner, mClientAuthentication, mLocalVideoView, mRemoteVideoView, audioEncoderConfiguration,
                    videoEncoderConfiguration, loggable, logHandler, joinParams);
        }
    }

    /**
     * Leaves every field null or false and skips the log setup that the full constructor does; the
     * Builder never uses it.
     */
    public RtcLiveManager() {
    }

    public RtcLiveManager(Context context, LifecycleOwner lifeCycleOwner, ClientAuthentication clientAuthentication, RtcVideoView localVideoView,
                          RtcVideoView remoteVideoView, AudioEncoderConfiguration audioEncoderConfiguration,
                          VideoEncoderConfiguration videoEncoderConfiguration, boolean loggable,
                          LogHandler logHandler, JoinParams joinParams) {
        mContext = context;
        mLifeCycleOwner = lifeCycleOwner;
        mClientAuthentication = clientAuthentication;
        mLocalVideoView = localVideoView;
        mRemoteVideoView = remoteVideoView;
        this.audioEncoderConfiguration = audioEncoderConfiguration;
        this.videoEncoderConfiguration = videoEncoderConfiguration;
        this.loggable = loggable;
        this.logHandler = logHandler;
        this.joinParams = joinParams;
        // The logging flag and log handler are set on the engine class rather than an instance, so
        // they are already in place before create() builds the engine.
        RtcEngine.loggable = loggable;
        // Forward engine logs to xlog and to the optional external handler
        RtcEngine.setLogHandler(new LogHandler(){
            @Override
            public void handleLog(int level, @NonNull String tag, @NonNull String msg, Throwable tr) {
                // Log.getStackTraceString returns an empty string for a null throwable, so entries
                // without an error end with a bare newline.
                com.dalveren.shopeexlog.config.XLog.debug("RTC", "TAG: " + tag + " level: " + level + " msg: " + msg + "\n" + Log.getStackTraceString(tr), null);
                // The external handler is optional and receives the unmodified arguments after the
                // xlog entry is written.
                if (logHandler != null) {
                    logHandler.handleLog(level, tag, msg, tr);
                }
            }
        });
    }

    /**
     * The engine must exist before any of the optional setters below. Each setter is skipped when
     * its field was not supplied, so a manager built with only context and join parameters just
     * creates the engine, turns on the speakerphone and registers listeners.
     */
    public void create() {
        mRtcEngine = RtcEngine.create(mContext, "legacy");
        // Only an Activity context has a window to keep on; with any other context, screen
        // handling is left to keepScreenOn().
        if (mContext instanceof Activity) {
            mRtcEngine.keepScreenOn(((Activity) mContext).getWindow(), true);
        }
        // The speakerphone is forced on for every session; setSpeakerphoneOn() can change it
        // afterwards.
        mRtcEngine.setSpeakerphoneOn(true);

        if (mLifeCycleOwner != null) {
            bindToLifecycle();
        }
        if (mClientAuthentication != null) {
            setupClientAuthentication();
        }
        if (audioEncoderConfiguration != null) {
            setAudioEncoderConfiguration();
        }
        if (videoEncoderConfiguration != null) {
            setVideoEncoderConfiguration();
        }

        if (mLocalVideoView != null) {
            mRtcEngine.setupLocalVideoView(mLocalVideoView);
        }
        if (mRemoteVideoView != null) {
            mRtcEngine.setupRemoteVideoView(mRemoteVideoView);
        }

        // From here on the engine calls back into the methods below; no push events are produced
        // until create() has run.
        mRtcEngine.addMediaListener(this);
        mRtcEngine.addConnectionListener(this);
        mRtcEngine.addRemoteUserListener(this);
    }

    // Delivers the event to the listener on the main thread
    private void onPushEvent(int event, Bundle extra) {
        // The listener is read when the Runnable runs, not when the event is posted, so clearing
        // it drops events still queued. The extra Bundle is handed over as the same reference, and
        // null extras arrive as null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPushListener != null) {
                    mPushListener.onPushEvent(event, extra);
                }
            }
        });
    }

    /**
     * Maps three specific engine error codes to their own push codes and every other code to
     * -1302; for example, 3400 posts -1315. The throwable is not forwarded.
     */
    @Override
    public void onLocalAudioError(int errorCode, Throwable t) {
        if (errorCode == 3402) {
            onPushEvent(-1311, null);
        } else if (errorCode == 3400) {
            onPushEvent(-1315, null);
        } else if (errorCode == 3401) {
            onPushEvent(-1316, null);
        } else {
            onPushEvent(-1302, null);
        }
    }

    @Override
    public void onLocalAudioStats(@NonNull LocalAudioStats localAudioStats) {

    }

    /**
     * Posts on every volume report under the key Audio_Volume with code 3904; the remote
     * counterpart uses 3903 and adds the UID.
     */
    @Override
    public void onLocalAudioVolume(float volume) {
        Bundle bundle = new Bundle();
        bundle.putFloat("Audio_Volume", volume);
        onPushEvent(3904, bundle);
    }

    @Override
    public void onLocalNetworkQuality(String txQuality, String rxQuality) {

    }

    /**
     * Local events always report UID "0". Codes 0 to 4, 100 to 103 and 200 to 203 are translated.
     * Codes 104, 105, 204 and 205 are listed but post nothing, and any unlisted code likewise
     * produces only the log line.
     */
    @Override
    public void onLocalUserEvent(int eventCode) {
        com.dalveren.shopeexlog.config.XLog.info(TAG, "local event： " + eventCode, null);
        switch (eventCode) {
            case 0:
                Bundle bundle0 = new Bundle();
                bundle0.putString("UID", "0");
                onPushEvent(5016, bundle0);
                break;
            case 1:
                Bundle bundle1 = new Bundle();
                bundle1.putString("UID", "0");
                onPushEvent(5001, bundle1);
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("UID", "0");
                onPushEvent(5017, bundle2);
                break;
            // Posts two events in order: 1001 with the UID bundle, then 1041 with no extras.
            // Remote event 3 does the same with 1042.
            case 3:
                Bundle bundle4 = new Bundle();
                bundle4.putString("UID", "0");
                onPushEvent(1001, bundle4);
                onPushEvent(1041, null);
                break;
            case 4:
                onPushEvent(5004, null);
                break;
            // The 100 block carries TRACK 2 and the 200 block TRACK 1, matching the values the
            // remote audio and video callbacks use.
            case 100:
                Bundle bundle7 = new Bundle();
                bundle7.putString("UID", "0");
                bundle7.putInt("TRACK", 2);
                onPushEvent(5207, bundle7);
                break;
            case 101:
                onPushEvent(5206, null);
                break;
            case 102:
                onPushEvent(5306, null);
                break;
            case 103:
                onPushEvent(5307, null);
                break;
            case 104:
                break;
            case 105:
                break;

            case 200:
                Bundle bundle11 = new Bundle();
                bundle11.putString("UID", "0");
                bundle11.putInt("TRACK", 1);
                onPushEvent(5203, bundle11);
                break;
            case 201:
                onPushEvent(5202, null);
                break;
            case 202:
                onPushEvent(5302, null);
                break;
            case 203:
                onPushEvent(5303, null);
                break;
            case 204:
                break;
            case 205:
                break;
        }
    }

    /**
     * Every local video error becomes -1301, whatever the code or throwable.
     */
    @Override
    public void onLocalVideoError(int errorCode, Throwable t) {
        onPushEvent(-1301, null);
    }

    /**
     * Two events are posted in sequence, 1004 then 1007; the frame size is not passed on.
     */
    @Override
    public void onLocalVideoFirstFrameRendered(int width, int height) {
        onPushEvent(1004, null);
        onPushEvent(1007, null);
    }

    @Override
    public void onLocalVideoStats(@NonNull LocalVideoStats localVideoStats) {

    }

    /**
     * Any connection failure posts 5003; the error code, throwable and HTTP response are not
     * passed on.
     */
    @Override
    public void onConnectionError(int errorCode, Throwable t, Response response) {
        onPushEvent(5003, null);
    }

    /**
     * Only two states matter. State 3 with errorCode 1 posts 1001 then 1002; state 5 posts -1307
     * for errorCodes 2, 4 or 5 and -1314 for 3. Any other pair, such as state 5 with errorCode 1,
     * posts nothing, and the url is ignored.
     */
    @Override
    public void onPublishStreamStateChanged(String url, int state, int errorCode) {
        if (state == 3 && errorCode == 1) {
            onPushEvent(1001, null);
            onPushEvent(1002, null);
        } else if (state == 5) {
            if (errorCode == 2 || errorCode == 4 || errorCode == 5) {
                onPushEvent(-1307, null);
            } else if (errorCode == 3) {
                onPushEvent(-1314, null);
            }
        }
    }

    /**
     * Shares code 5010 with onRemoteVideoError; only TRACK tells them apart, with 2 here and 1
     * there.
     */
    @Override
    public void onRemoteAudioError(@NonNull String uid, int errorCode, Throwable t) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        bundle.putInt("TRACK", 2);
        onPushEvent(5010, bundle);
    }

    /**
     * Each stats report posts exactly one of two codes, so the listener gets a steady stream of
     * reports rather than only changes.
     */
    @Override
    public void onRemoteAudioStats(@NonNull String uid, @NonNull RemoteAudioStats remoteAudioStats) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        bundle.putInt("TRACK", 2);
        // The boundary is inclusive: a delay of 500 gives 5309 and 501 gives 5308.
        if (remoteAudioStats.delay <= 500) {
            onPushEvent(5309, bundle);
        } else {
            onPushEvent(5308, bundle);
        }
    }

    @Override
    public void onRemoteAudioVolume(@NonNull String uid, float volume) {
        Bundle bundle = new Bundle();
        bundle.putFloat("Audio_Volume", volume);
        bundle.putString("UID", uid);
        onPushEvent(3903, bundle);
    }

    /**
     * Quality strings are ranked from 1 for "excellent" to 5 for "terrible"; TextUtils.equals
     * accepts null, and any unrecognised or null value leaves -1. Only the extremes produce
     * events: tx 5 posts 3909, tx 1 posts 3910 and rx 5 posts 2105. For example, tx "terrible"
     * with rx "good" posts only 3909. The uid is never included.
     */
    @Override
    public void onRemoteNetworkQuality(@NonNull String uid, String txQuality, String rxQuality) {
        int tx = -1, rx = -1;
        if (TextUtils.equals("excellent", txQuality)) {
            tx = 1;
        } else if (TextUtils.equals("good", txQuality)) {
            tx = 2;
        } else if (TextUtils.equals("poor", txQuality)) {
            tx = 3;
        } else if (TextUtils.equals("bad", txQuality)) {
            tx = 4;
        } else if (TextUtils.equals("terrible", txQuality)) {
            tx = 5;
        }
        if (TextUtils.equals("excellent", rxQuality)) {
            rx = 1;
        } else if (TextUtils.equals("good", rxQuality)) {
            rx = 2;
        } else if (TextUtils.equals("poor", rxQuality)) {
            rx = 3;
        } else if (TextUtils.equals("bad", rxQuality)) {
            rx = 4;
        } else if (TextUtils.equals("terrible", rxQuality)) {
            rx = 5;
        }

        if (tx == 5) {
            onPushEvent(3909, null);
        } else if (tx == 1) {
            onPushEvent(3910, null);
        }

        if (rx == 5) {
            onPushEvent(2105, null);
        }
    }

    /**
     * Codes 0 to 3 always put the UID, even when it is empty. The 100s and 200s leave out the UID
     * key when uid is empty, so listeners must allow for a missing UID on those codes. Unlisted
     * codes post nothing beyond the log line.
     */
    @Override
    public void onRemoteUserEvent(@NonNull String uid, int event) {
        com.dalveren.shopeexlog.config.XLog.info(TAG, "remote event： " + event, null);
        switch (event) {
            case 0:
                Bundle bundle4 = new Bundle();
                bundle4.putString("UID", uid);
                onPushEvent(5007, bundle4);
                break;
            // Two separate Bundles with identical content are posted, 5006 then 5008, so each
            // event owns its own extras.
            case 1:
                Bundle bundle2 = new Bundle();
                bundle2.putString("UID", uid);
                bundle2.putInt("TRACK", 1);
                onPushEvent(5006, bundle2);

                Bundle bundle3 = new Bundle();
                bundle3.putString("UID", uid);
                bundle3.putInt("TRACK", 1);
                onPushEvent(5008, bundle3);
                break;
            case 2:
                Bundle bundle5 = new Bundle();
                bundle5.putString("UID", uid);
                onPushEvent(5018, bundle5);
                break;
            // Mirrors local event 3: 1001 with the UID, then 1042 without extras.
            case 3:
                Bundle bundle7 = new Bundle();
                bundle7.putString("UID", uid);
                onPushEvent(1001, bundle7);
                onPushEvent(1042, null);
                break;
            case 100:
                Bundle bundle9 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle9.putString("UID", uid);
                }
                bundle9.putInt("TRACK", 2);
                onPushEvent(5205, bundle9);
                break;
            case 101:
                Bundle bundle10 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle10.putString("UID", uid);
                }
                onPushEvent(5204, bundle10);
                break;
            case 102:
                Bundle bundle11 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle11.putString("UID", uid);
                }
                onPushEvent(5304, bundle11);
                break;
            case 103:
                Bundle bundle12 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle12.putString("UID", uid);
                }
                onPushEvent(5305, bundle12);
                break;

            case 200:
                Bundle bundle13 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle13.putString("UID", uid);
                }
                bundle13.putInt("TRACK", 1);
                onPushEvent(5201, bundle13);
                break;
            case 201:
                Bundle bundle14 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle14.putString("UID", uid);
                }
                onPushEvent(5200, bundle14);
                break;
            case 202:
                Bundle bundle15 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle15.putString("UID", uid);
                }
                onPushEvent(5300, bundle15);
                break;
            case 203:
                Bundle bundle16 = new Bundle();
                if (!TextUtils.isEmpty(uid)) {
                    bundle16.putString("UID", uid);
                }
                onPushEvent(5301, bundle16);
                break;
        }
    }

    /**
     * Same code as the remote audio error but with TRACK 1.
     */
    @Override
    public void onRemoteVideoError(@NonNull String uid, int errorCode, Throwable t) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        bundle.putInt("TRACK", 1);
        onPushEvent(5010, bundle);
    }

    /**
     * Only the UID is sent; width and height are dropped.
     */
    @Override
    public void onRemoteVideoFirstFrameRendered(@NonNull String uid, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        onPushEvent(5013, bundle);
    }

    /**
     * The video delay threshold is 30000, against 500 for audio, and the comparison is inclusive:
     * 30000 gives 5311 and 30001 gives 5310.
     */
    @Override
    public void onRemoteVideoStats(@NonNull String uid, @NonNull RemoteVideoStats remoteVideoStats) {
        Bundle bundle = new Bundle();
        bundle.putString("UID", uid);
        bundle.putInt("TRACK", 1);
        if (remoteVideoStats.delay <= 30000) {
            onPushEvent(5311, bundle);
        } else {
            onPushEvent(5310, bundle);
        }
    }

    @Override
    public void onRtcStats(@NonNull RtcStats rtcStats) {

    }

    /**
     * Like most methods below, a direct pass-through that needs create() to have run.
     */
    public void addPublishStreamUrl(@NonNull String url, boolean transIfHit, ResultCallback<String> callback) {
        mRtcEngine.addPublishStreamUrl(url, transIfHit, callback);
    }

    /**
     * Uses the owner given at construction; create() already calls this when an owner was
     * supplied.
     */
    public void bindToLifecycle() {
        mRtcEngine.setLifecycleOwner(mLifeCycleOwner);
    }

    public String getCurrentCameraFace() {
        return mRtcEngine.getCurrentCameraFace();
    }

    public IRtcLiveManagerListener getPushListener() {
        return mPushListener;
    }

    /**
     * Returns the view stored at construction, not one queried from the engine.
     */
    public RtcVideoView getRemoteVideoView() {
        return mRemoteVideoView;
    }

    public boolean isLocalAudioMuted() {
        return mRtcEngine.isLocalAudioMuted();
    }

    public boolean isLocalVideoMuted() {
        return mRtcEngine.isLocalVideoMuted();
    }

    /**
     * Joins with the parameters fixed at construction; build() guarantees they are non-null.
     */
    public void join() {
        mRtcEngine.join(joinParams);
    }

    public void keepScreenOn(@NonNull Window window, boolean enable) {
        mRtcEngine.keepScreenOn(window, enable);
    }

    public void leave() {
        mRtcEngine.leave();
    }

    public void muteLocalAudio(boolean muted) {
        mRtcEngine.muteLocalAudio(muted);
    }

    public void muteLocalVideo(boolean muted) {
        mRtcEngine.muteLocalVideo(muted);
    }

    /**
     * Tears down the engine made in create(); the field keeps its reference afterwards.
     */
    public void onDestory() {
        mRtcEngine.destroy();
    }

    public void releaseLocalVideoView() {
        mRtcEngine.releaseLocalVideoView();
    }

    public void releaseRemoteVideoView() {
        mRtcEngine.releaseRemoteVideoView();
    }

    public void removePublishStreamUrl(@NonNull String urls, ResultCallback<String> callback) {
        mRtcEngine.removePublishStreamUrl(urls, callback);
    }

    /**
     * Takes no argument: it re-sends the configuration captured at construction, and no method in
     * this class replaces that value.
     */
    public void setAudioEncoderConfiguration() {
        mRtcEngine.setAudioEncoderConfiguration(audioEncoderConfiguration);
    }

    public void setLiveTranscoding(@NonNull JSONObject transcoding, ResultCallback<String> callback) {
        mRtcEngine.setLiveTranscoding(transcoding, callback);
    }

    public void setMediaMetadata(int metadataType, byte[] buffer, @NonNull byte[] size) {
        mRtcEngine.setMediaMetadata(metadataType, buffer, size);
    }

    /**
     * May be called before or after create(); only events whose Runnable runs after the assignment
     * reach the new listener.
     */
    public void setPushListener(IRtcLiveManagerListener mPushListener) {
        this.mPushListener = mPushListener;
    }

    public void setSpeakerphoneOn(boolean enable) {
        mRtcEngine.setSpeakerphoneOn(enable);
    }

    /**
     * Re-sends the video configuration captured at construction, as setAudioEncoderConfiguration
     * does for audio.
     */
    public void setVideoEncoderConfiguration() {
        mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);
    }

    /**
     * The only engine call that tolerates a missing engine: before create(), the processor is
     * dropped rather than stored for later.
     */
    public void setVideoPrecessor(VideoProcessor videoProcessor) {
        if (mRtcEngine != null) {
            mRtcEngine.setVideoProcessor(videoProcessor);
        }
    }

    public void setupClientAuthentication() {
        mRtcEngine.setClientAuthentication(mClientAuthentication);
    }

    /**
     * Re-attaches the local view given at construction; create() already does this once, and
     * nothing happens when no view was supplied.
     */
    public void setupLocalVideoView() {
        if (mLocalVideoView != null) {
            mRtcEngine.setupLocalVideoView(mLocalVideoView);
        }
    }

    public void setupPreferCameraFace(String state) {
        mRtcEngine.setupPreferCameraFace(state);
    }

    /**
     * Same as setupLocalVideoView, for the remote view.
     */
    public void setupRemoteVideoView() {
        if (mRemoteVideoView != null) {
            mRtcEngine.setupRemoteVideoView(mRemoteVideoView);
        }
    }

    /**
     * Returns the engine's boolean result unchanged; stopPreview below does the same.
     */
    public boolean startPreview() {
        return mRtcEngine.startPreview();
    }

    public boolean stopPreview() {
        return mRtcEngine.stopPreview();
    }

    public void switchCamera(String cameraFace, ResultCallback<String> callback) {
        mRtcEngine.switchCamera(cameraFace, callback);
    }
}
