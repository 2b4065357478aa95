/*
 * Runs a real-time audio and video call engine on mediasoup and WebRTC. The constructor does
 * one-time process setup for logging and mediasoup, then builds an EGL context, codec factories, a
 * PeerConnectionFactory and a private HandlerThread whose workHandler takes most engine work in
 * posted order. Public API calls record an event to the SDK log stream, update fields
 * synchronously and then post a runnable to workHandler. Joining runs on that thread in two steps:
 * onJoinBeginning fetches room configs over HTTP, applies them and creates the mediasoup Device
 * and SfuClient, and joinRoom then sends the join request and starts publishing and subscribing.
 * Signaling callbacks for close, failure, disconnect, leave and kickout all go through
 * postToSignalingThread, and Android lifecycle events start or stop camera capture and destroy the
 * engine.
 */
package com.dalveren.sszrtc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalveren.app.apm.ApmReporter;
import com.dalveren.app.asm.fix.androidx.HandlerThreadFix;
import com.dalveren.sszrtc.audio.AudioEncoderConfiguration;
import com.dalveren.sszrtc.audio.RemoteStatsListener;
import com.dalveren.sszrtc.audio.RtcAudioManager;
import com.dalveren.sszrtc.hcc.HccClient;
import com.dalveren.sszrtc.helpers.EventHelper;
import com.dalveren.sszrtc.helpers.LocalMediaHelper;
import com.dalveren.sszrtc.helpers.NetworkAlertHelper;
import com.dalveren.sszrtc.helpers.proto.TracerouteReporter;
import com.dalveren.sszrtc.helpers.proto.logstream.MediaLogStream;
import com.dalveren.sszrtc.helpers.proto.logstream.PeerLogStream;
import com.dalveren.sszrtc.helpers.proto.logstream.RoomLogStream;
import com.dalveren.sszrtc.helpers.proto.logstream.SdkLogStream;
import com.dalveren.sszrtc.interfaces.ConnectionListener;
import com.dalveren.sszrtc.interfaces.MediaListener;
import com.dalveren.sszrtc.interfaces.RemoteUserListener;
import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.monitor.DeviceMonitor;
import com.dalveren.sszrtc.monitor.NetworkMonitor;
import com.dalveren.sszrtc.monitor.stats.AudioReceivedStats;
import com.dalveren.sszrtc.monitor.stats.VideoReceivedStats;
import com.dalveren.sszrtc.mtr.MTR;
import com.dalveren.sszrtc.mtr.MTRConfig;
import com.dalveren.sszrtc.protoo.ResponseCallback;
import com.dalveren.sszrtc.protoo.ResponseCallbackImpl;
import com.dalveren.sszrtc.protoo.SignalingClient;
import com.dalveren.sszrtc.protoo.SignalingError;
import com.dalveren.sszrtc.protoo.SignalingListener;
import com.dalveren.sszrtc.protoo.SignalingTransport;
import com.dalveren.sszrtc.protoo.message.NotificationMessage;
import com.dalveren.sszrtc.protoo.message.RequestMessage;
import com.dalveren.sszrtc.srtn.PublishStream;
import com.dalveren.sszrtc.srtn.peer.LocalPeer;
import com.dalveren.sszrtc.srtn.peer.Peer;
import com.dalveren.sszrtc.srtn.peer.PeerManager;
import com.dalveren.sszrtc.srtn.peer.PublishAudioRunnable;
import com.dalveren.sszrtc.srtn.peer.PublishVideoRunnable;
import com.dalveren.sszrtc.srtn.peer.RemotePeer;
import com.dalveren.sszrtc.srtn.sfu.SfuClient;
import com.dalveren.sszrtc.utils.CodecUtils;
import com.dalveren.sszrtc.utils.CommonUtils;
import com.dalveren.sszrtc.utils.HttpUtils;
import com.dalveren.sszrtc.utils.NetworkUtils;
import com.dalveren.sszrtc.utils.RtcLog;
import com.dalveren.sszrtc.utils.RtcLogHandler;
import com.dalveren.sszrtc.utils.SrtnUtils;
import com.dalveren.sszrtc.utils.ThreadUtils;
import com.dalveren.sszrtc.utils.VersionUtils;
import com.dalveren.sszrtc.utils.dispatchers.ActionDispatcher;
import com.dalveren.sszrtc.utils.dispatchers.ConnectionDispatcher;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;
import com.dalveren.sszrtc.utils.dispatchers.MediaDispatcher;
import com.dalveren.sszrtc.utils.dispatchers.RemoteUserDispatcher;
import com.dalveren.sszrtc.video.CodecType;
import com.dalveren.sszrtc.video.HardwareCodecConfig;
import com.dalveren.sszrtc.video.LocalRenderer;
import com.dalveren.sszrtc.video.VideoDecoderConfiguration;
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;
import com.dalveren.sszrtc.view.RtcVideoView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.Device;
import org.mediasoup.Logger;
import org.mediasoup.MediasoupClient;
import org.mediasoup.PeerConnection;
import org.webrtc.AudioTrack;
import org.webrtc.BitrateDetectorConfiguration;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.NV21Buffer;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * Besides the engine API, this class acts as a lifecycle observer, the signaling transport
 * callback, a remote user listener and the audio manager's stats listener. Every remote-user and
 * stats callback below has an empty body except onRemoteUserEvent, which posts to workHandler.
 */
final class RtcEngineSrtn extends RtcEngine implements LifecycleObserver, SignalingTransport.SignalingCallback,
    RemoteUserListener, RemoteStatsListener {

    /**
     * Shared by every instance in the process. Only the first constructor to flip it from false to
     * true installs the log handler and initializes mediasoup. Nothing in this class sets it back,
     * so later engines skip that setup.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Unique per instance through CommonUtils.nextId, so the logs of several engines can be told
     * apart. The same string also names the engine's HandlerThread.
     */
    public final String logTag = "RtcEngine-" + CommonUtils.nextId();
    /**
     * Holds getApplicationContext() rather than the caller's context, so an Activity passed to the
     * constructor is not kept alive by the engine.
     */
    public final Context appContext;
    /**
     * Handler on the engine's own HandlerThread. Runnables posted here run one at a time in
     * posting order, and ThreadUtils.checkThread(workHandler) guards the methods that must run on
     * it.
     */
    public final Handler workHandler;
    /**
     * The hub dispatcher. The constructor gives it workHandler and the connection, remote-user,
     * media and action dispatchers; destroy clears its pending work and sets its handler to null.
     */
    public final EventDispatcher eventDispatcher;
    /**
     * Receives application ConnectionListeners through addConnectionListener. destroy clears its
     * list.
     */
    public final ConnectionDispatcher connectionDispatcher;
    /**
     * Receives application RemoteUserListeners through addRemoteUserListener. destroy clears its
     * list.
     */
    public final RemoteUserDispatcher userEventDispatcher;
    /**
     * Receives application MediaListeners through addMediaListener. destroy clears its list.
     */
    public final MediaDispatcher statsDispatcher;
    public final ActionDispatcher actionDispatcher;
    /**
     * Its config is replaced with the monitor section of the room control during onJoinBeginning,
     * and it is handed to the trace route reporter and the SfuClient.
     */
    public final DeviceMonitor deviceMonitor;
    /**
     * Shared by the four log streams. onJoinBeginning sets its config and its stats interval from
     * the room control.
     */
    public final NetworkMonitor networkMonitor;
    public final MediaLogStream mediaLogStream;
    public final PeerLogStream peerLogStream;
    public final RoomLogStream roomLogStream;
    /**
     * Takes the sdk* events that the public API methods record. Its tag is also used when building
     * a record's JSON fails.
     */
    public final SdkLogStream sdkLogStream;
    public final LocalMediaHelper localMediaHelper;
    /**
     * Runs on workHandler. joinRoom gives it the signaling and SFU clients and rebuilds its remote
     * peers from the join result.
     */
    public final PeerManager peerManager;
    public final RtcAudioManager audioManager;
    /**
     * Works on its own worker handler. Its peer manager, local peer and SfuClient are set through
     * posts or calls during the join, and destroy posts its reset.
     */
    public final NetworkAlertHelper networkAlertHelper;
    public final EventHelper eventHelper;
    /**
     * Filled from the hardware codec config in onJoinBeginning. It is read there when neither
     * codec type forces software or hardware.
     */
    public final HardwareCodecConfig videoCodecConfig;
    /**
     * Built on the shared EGL context. onJoinBeginning switches its hardware encoder on or off and
     * sets its bitrate detector config.
     */
    public final DefaultVideoEncoderFactory videoEncoderFactory;
    public final DefaultVideoDecoderFactory videoDecoderFactory;
    /**
     * Options that every mediasoup transport uses: an RTC configuration with an empty ICE server
     * list, plus this engine's PeerConnectionFactory.
     */
    public final PeerConnection.Options peerConnectionOptions;
    public boolean ready = true;
    public PeerConnectionFactory peerConnectionFactory;
    /**
     * Collects subscriptions that addDisposable adds on the work thread.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    // Volatile, change from outside thread.
    public volatile int joinState;
    /**
     * Set to true by onStop and to false by onResume. While it is true, muteLocalVideo does not
     * restart the camera, startPreview returns false, and joinRoom starts the preview with the
     * camera muted.
     */
    public volatile boolean lifecycleStopped;
    /**
     * Set by onFailed and onDisconnected before their handling is posted. A later onClosed then
     * returns without starting a second disconnect path.
     */
    public volatile boolean failedOrDisconnected;
    /**
     * Set when the signaling server sends a "leave" request, so the socket close that follows is
     * not treated as a failure.
     */
    public volatile boolean signalingLeaveReceived;

    // Internal mutable states.
    public int signalingRetryMaxCount;
    /**
     * Defaults to 5000 ms and is replaced by the room control. Its setter forwards it to
     * signalingClient when one exists.
     */
    public long signalingRetryTimeoutMillis;
    /**
     * Defaults to 4 and is overwritten with SrtnUtils.getMaxRetryCount(control) in
     * onJoinBeginning.
     */
    public int maxRetryCount;
    /**
     * Defaults to 1.0. joinRoom applies it to the remote peer before subscribing.
     */
    public float remoteAudioVolume;
    /**
     * Resolved in onJoinBeginning from the HCC config first, then the control's "audioSource",
     * then "voip" as the default.
     */
    public String audioSource;
    /**
     * Copied from audioSource. The value "media" switches the recording and usage setup in
     * onJoinBeginning.
     */
    public String audioVolumeType;
    public EglBase eglBase;
    /**
     * joinRoom reads the local peer id, the publishAudio and publishVideo flags and isReconnect
     * from it, so it must be set before joinRoom runs.
     */
    public JoinParams joinParams;
    /**
     * Created only when the control's MTR config is enabled and the signaling URL yields a host.
     */
    public MTR traceRouter;
    public TracerouteReporter mtrObserver;
    public JSONObject cachedConfig;
    /**
     * These four flags are written synchronously by the mute methods. joinRoom reads them so that
     * publishing starts in the state the application last asked for, even if the call came before
     * the join.
     */
    public boolean localAudioMuted;
    public boolean localAudioNotify;
    public boolean localVideoMuted;
    public boolean localVideoNotify;
    /**
     * True only when the control's advanced peer section has recoverPublishStream set to true.
     * Otherwise false, as in the constructor.
     */
    public boolean recoverPublishStream;
    /**
     * Defaults to true and is replaced by SrtnUtils.isAdvancedFeatureEnabled(control) in
     * onJoinBeginning.
     */
    public boolean advancedFeatureEnabled;
    public Device mediasoupDevice;
    public SignalingListener signalingListener;
    public SignalingClient signalingClient;
    /**
     * Created only in onJoinBeginning. joinRoom hands it to the peer manager and the local peer,
     * so joinRoom must run after onJoinBeginning has completed.
     */
    public SfuClient sfuClient;
    public LifecycleOwner lifecycleOwner;
    /**
     * Kept so the view can be released later and handed to the media helper again when joinRoom
     * publishes video.
     */
    public RtcVideoView localVideoView;
    public RtcVideoView remoteVideoView;
    /**
     * Created in joinRoom after the join request succeeds, with joinParams.peerId.
     */
    public LocalPeer localPeer;
    /**
     * Created in onJoinBeginning from the app id and the room configs string. Its config is the
     * first source for the audio source, the audio_ entries and the hardware codec settings.
     */
    public HccClient hccClient;
    /**
     * The two codec configurations are never null. setVideoEncoderConfiguration replaces a null
     * argument with a default, and onJoinBeginning reads codecType from both without a null check.
     */
    @NonNull
    public VideoEncoderConfiguration videoEncoderConfig;
    @NonNull
    public VideoDecoderConfiguration videoDecoderConfig;
    public MediaState mediaState;

    /**
     * Builds everything except the signaling and SFU clients, which belong to a join. It does
     * one-time process setup, creates the media stack and the engine thread, wires the dispatchers
     * and sets default state. A null context fails at once with a NullPointerException.
     */
    public RtcEngineSrtn(@NonNull Context context) {
        // Application context.
        Objects.requireNonNull(context);
        this.appContext = context.getApplicationContext();

        // Logging and mediasoup are initialized once per process.
        if (initialized.compareAndSet(false, true)) {
            // One handler instance is given to both the mediasoup Logger and
            // MediasoupClient.initialize, so native and Java logs reach the same sink at the most
            // verbose levels.
            RtcLogHandler handler = new RtcLogHandler();
            Logger.setHandler(handler);
            Logger.setLogLevel(Logger.LogLevel.LOG_TRACE);
            MediasoupClient.initialize(appContext, null, handler,
                Logging.Severity.LS_VERBOSE);
            RtcLog.info(logTag, "First initialized, sdkVersion: " + VersionUtils.getSdkVersion(appContext));
        } else {
            RtcLog.info(logTag, "Already initialized, sdkVersion: " + VersionUtils.getSdkVersion(appContext));
        }

        // Init EGL runtime.
        eglBase = EglBase.create();

        // Hardware encoding is not chosen here. onJoinBeginning later calls
        // enableHardwareVideoEncoder and enableHardwareVideoDecoder from the config and the codec
        // type.
        videoEncoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), false, false);
        videoDecoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());

        // Audio module, released once the factory has been created.
        final JavaAudioDeviceModule audioDeviceModule = JavaAudioDeviceModule.builder(
                        appContext)
                .createAudioDeviceModule();

        // The builder takes the audio device module and both codec factories, so all of them must
        // exist before this call.
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(videoEncoderFactory)
                .setVideoDecoderFactory(videoDecoderFactory)
                .createPeerConnectionFactory();

        // Comes only after createPeerConnectionFactory. Releasing it before the build would give
        // the builder a module that has already been released.
        audioDeviceModule.release();

        // mediasoup PeerConnection options.
        peerConnectionOptions = new PeerConnection.Options();
        peerConnectionOptions.setRTCConfig(
                new org.webrtc.PeerConnection.RTCConfiguration(Collections.emptyList()));
        // Fails fast if the factory could not be created, instead of storing a null that would
        // only fail later when transports are made.
        peerConnectionOptions.setFactory(Objects.requireNonNull(peerConnectionFactory));

        HandlerThread thread = new HandlerThread(logTag);
        // The fix is applied before start() and only when enabled. Any Throwable it raises is
        // reported to ApmReporter and construction goes on with an unpatched thread.
        try {
            if (HandlerThreadFix.isEnabled()) {
                HandlerThreadFix.fix(thread);
            }
        } catch (Throwable th) {
            ApmReporter.getInstance().reportException(th);
        }

        // Must start before getLooper(), since HandlerThread returns no looper for a thread that
        // is not alive.
        thread.start();
        workHandler = new Handler(thread.getLooper());

        // Event dispatchers, posting on the work handler.
        eventDispatcher = new EventDispatcher();
        connectionDispatcher = new ConnectionDispatcher();
        userEventDispatcher = new RemoteUserDispatcher();
        statsDispatcher = new MediaDispatcher();
        actionDispatcher = new ActionDispatcher();
        // The event dispatcher posts on workHandler and fans out to the four specialised
        // dispatchers, so it must be wired before the helpers below receive it.
        eventDispatcher.workHandler = workHandler;
        eventDispatcher.setConnectionDispatcher(connectionDispatcher);
        eventDispatcher.setRemoteUserDispatcher(userEventDispatcher);
        eventDispatcher.setMediaDispatcher(statsDispatcher);
        eventDispatcher.actionDispatcher = actionDispatcher;

        // Monitors and loggers.
        deviceMonitor = new DeviceMonitor(appContext);
        networkMonitor = new NetworkMonitor(appContext);
        // Every log stream shares the one NetworkMonitor, so network details are attached to each
        // kind of record.
        mediaLogStream = new MediaLogStream(appContext, networkMonitor);
        peerLogStream = new PeerLogStream(appContext, networkMonitor);
        roomLogStream = new RoomLogStream(appContext, networkMonitor);
        sdkLogStream = new SdkLogStream(appContext, networkMonitor);

        // Helpers for local.
        localMediaHelper = new LocalMediaHelper(appContext,
                eglBase, peerConnectionFactory,
                eventDispatcher, mediaLogStream, sdkLogStream);

        // The peer manager shares workHandler. joinRoom asserts that its handler is the current
        // thread before touching its peers.
        peerManager = new PeerManager(workHandler,
                eventDispatcher, peerLogStream);
        audioManager = new RtcAudioManager(appContext, mediaLogStream);
        networkAlertHelper = new NetworkAlertHelper(workHandler,
                eventDispatcher);
        eventHelper = new EventHelper(eventDispatcher);

        disposables = new io.reactivex.disposables.CompositeDisposable();
        // The engine registers as the audio manager's stats listener. The matching callbacks
        // further down have empty bodies.
        audioManager.listener = this;
        videoCodecConfig = new HardwareCodecConfig();

        // Inner states.
        this.videoEncoderConfig = new VideoEncoderConfiguration(true);
        this.videoDecoderConfig = new VideoDecoderConfiguration();
        this.remoteAudioVolume = 1.0f;
        this.joinState = 0;
        this.localAudioMuted = false;
        this.localAudioNotify = true;
        this.localVideoMuted = false;
        this.localVideoNotify = true;
        this.recoverPublishStream = false;
        this.advancedFeatureEnabled = true;
        // Defaults used until onJoinBeginning reads the room control.
        this.maxRetryCount = 4;
        // Goes through the setters for logging. signalingClient is still null here, so only the
        // fields change.
        setSignalingRetryMaxCount(3);
        setSignalingRetryTimeoutMillis(5000L);
    }

    @Override
    public final void setLocalRenderer(
            @Nullable final LocalRenderer localRenderer) {
        // Passed straight to the local media helper on the caller's thread.
        localMediaHelper.setLocalRenderer(localRenderer);
    }

    @Override
    public final boolean isLocalAudioMuted() {
        // Reflects the last request at once, because muteLocalAudio writes the flag before posting
        // the real work.
        return localAudioMuted;
    }

    @Override
    public final boolean isLocalVideoMuted() {
        // Reflects the last muteLocalVideo call at once, before its posted runnable has run.
        return localVideoMuted;
    }

    // IRtcEngine.

    @Override
    public final void setSignalingListener(
            @NonNull SignalingListener signalingListener) {
        // Rejects null at once. Otherwise the listener replaces any earlier one.
        Objects.requireNonNull(signalingListener);
        this.signalingListener = signalingListener;
    }

    /**
     * The flags are stored synchronously so isLocalAudioMuted and a later joinRoom see the new
     * state at once. The track change runs later on workHandler, and the local user event is sent
     * now only when notify is true, with one code for mute and another for unmute.
     */
    @Override
    public final void muteLocalAudio(final boolean mute, final boolean notify) {
        RtcLog.info(logTag, "muteLocalAudio, mute: "
                + mute + ", notify: " + notify);

        localAudioMuted = mute;
        localAudioNotify = notify;
        if (mute) {
            workHandler.post(new MuteLocalAudioRunnable(this, notify));
            if (notify) {
                eventDispatcher.onLocalUserEvent(102);
            }
        } else {
            workHandler.post(new UnmuteLocalAudioRunnable(this, notify));
            if (notify) {
                eventDispatcher.onLocalUserEvent(103);
            }
        }
    }

    /**
     * Muting stops camera capture on the caller's thread before the runnable is posted. A local
     * user event is always sent, with one code for mute and another for unmute.
     */
    @Override
    public final void muteLocalVideo(final boolean mute, final boolean notify) {
        RtcLog.info(logTag, "muteLocalVideo, mute: "
                + mute + ", notify: true");

        localVideoMuted = mute;
        localVideoNotify = true;
        if (mute) {
            localMediaHelper.stopCapture();
            workHandler.post(new MuteLocalVideoRunnable(this));
            eventDispatcher.onLocalUserEvent(202);
        } else {
            // While the host is stopped, capture is left off. onResume restarts it because
            // localVideoMuted is then false.
            if (!lifecycleStopped) {
                localMediaHelper.startCapture();
            }
            workHandler.post(new UnmuteLocalVideoRunnable(this));
            eventDispatcher.onLocalUserEvent(203);
        }
    }

    /**
     * Frames are dropped with a warning while local video is muted. Otherwise the bytes are
     * wrapped as an NV21 buffer of the given width and height, with no release callback, and
     * handed to the media helper.
     */
    @Override
    public final void pushExternalVideoFrame(
            @NonNull final byte[] data, final int width, final int height,
            final int format, final long timestampNs) {
        if (localVideoMuted) {
            RtcLog.warn(logTag, "pushExternalVideoFrame, but already mute local video.", null);
            return;
        }

        final VideoFrame videoFrame = new VideoFrame(new NV21Buffer(data, width, height, null),
                format, timestampNs);
        localMediaHelper.pushVideoFrame(videoFrame);
    }

    /**
     * The helper is detached even when no view was set up, so it never keeps drawing into a
     * released view. The view is released and the field cleared only when one exists.
     */
    @Override
    public final void releaseLocalVideoView() {
        RtcLog.info(logTag, "releaseLocalVideoView");
        sdkLogStream.recordEvent("sdkReleaseLocalVideoView");

        localMediaHelper.setLocalVideoView(null);
        if (localVideoView == null) {
            return;
        }
        localVideoView.release();
        localVideoView = null;
    }

    /**
     * The view is released and cleared on the caller's thread. The rest of the cleanup runs inline
     * if the caller is already on workHandler, and is posted otherwise, so it is not deferred
     * behind other work when called from the engine thread.
     */
    @Override
    public final void releaseRemoteVideoView() {
        RtcLog.info(logTag, "releaseRemoteVideoView");

        if (remoteVideoView != null) {
            remoteVideoView.release();
            remoteVideoView = null;
        }

        final Runnable releaseTask = new ReleaseRemoteVideoViewRunnable(this);
        if (ThreadUtils.isOnThread(workHandler)) {
            releaseTask.run();
        } else {
            workHandler.post(releaseTask);
        }
    }

    /**
     * Rejects a null URL. The JSON for the log record is built through a supplier, and the removal
     * itself runs on workHandler with the optional callback.
     */
    @Override
    public final void removePublishStreamUrl(
            @NonNull final String url, @Nullable final ResultCallback<String> callback) {
        Objects.requireNonNull(url);
        RtcLog.info(logTag, "removePublishStreamUrl, url: " + url);

        sdkLogStream.recordSupplied("sdkRemovePublishStreamUrl", () -> new JSONObject().put("url", url));
        workHandler.post(new RemovePublishStreamUrlRunnable(this,
                url, callback));
    }

    /**
     * Has no effect on encoding. It only logs and records the configuration, with a null argument
     * replaced by a default AudioEncoderConfiguration so that there is always something to record.
     */
    @Override
    public final void setAudioEncoderConfiguration(
            @Nullable final AudioEncoderConfiguration configuration) {
        RtcLog.warn(logTag,
                "setAudioEncoderConfiguration not implemented for now, configuration: "
                        + configuration, null);
        final AudioEncoderConfiguration safeConfiguration = configuration == null ?
                new AudioEncoderConfiguration() :
                configuration;
        sdkLogStream.recordSupplied("sdkSetAudioEncoderConfiguration",
                safeConfiguration::toJson);
    }

    /**
     * Rejects null, records the transcoding JSON as given, and posts the request with its optional
     * callback.
     */
    @Override
    public final void setLiveTranscoding(
            @NonNull final JSONObject transcoding,
            @Nullable final ResultCallback<String> callback) {
        Objects.requireNonNull(transcoding);
        RtcLog.info(logTag,
                "setLiveTranscoding, transcoding: " + transcoding);

        sdkLogStream.recordData("sdkSetLiveTranscoding", transcoding);
        workHandler.post(new SetLiveTranscodingRunnable(this,
                transcoding, callback));
    }

    /**
     * A negative type throws IllegalArgumentException on the caller's thread before anything is
     * posted. uuid may be null, and both arrays are logged in full and handed to the runnable.
     */
    @Override
    public final void setMediaMetadata(
            final int type, @Nullable final byte[] uuid,
            @NonNull final byte[] data) {
        if (type < 0) {
            throw new IllegalArgumentException(
                    "type must >= 0, but current is " + type);
        }

        RtcLog.info(logTag, "setMediaMetadata, type: " + type + ", uuid: "
                + Arrays.toString(uuid) + ", data: " + Arrays.toString(data));
        workHandler.post(new SetMediaMetadataRunnable(this,
                type, uuid, data));
    }

    /**
     * The volume is not checked here and is only forwarded to the posted runnable.
     */
    @Override
    public final void setRemoteAudioVolume(final float volume) {
        RtcLog.info(logTag,
                "setRemoteAudioVolume, volume: " + volume);
        workHandler.post(new SetRemoteAudioVolumeRunnable(this, volume));
    }

    /**
     * Recording is best effort: if building the JSON throws, the error is logged and only the
     * record is skipped. The speakerphone change is applied synchronously, not posted.
     */
    @Override
    public final void setSpeakerphoneOn(final boolean enabled) {
        RtcLog.info(logTag,
                "setSpeakerphoneOn, on: " + enabled);

        final JSONObject data = new JSONObject();
        boolean recordable = true;
        try {
            data.put("enable", enabled);
        } catch (Throwable t) {
            RtcLog.warn(sdkLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            sdkLogStream.recordData("sdkSetSpeakerphoneOn", data);
        }
        audioManager.setSpeakerphoneOn(enabled);
    }

    /**
     * A null argument becomes a default VideoEncoderConfiguration(true). The config is stored
     * first so later reads see it, then given to the media helper, and the
     * ApplyEncoderConfigRunnable is posted.
     */
    @Override
    public final void setVideoEncoderConfiguration(
            @Nullable VideoEncoderConfiguration configuration) {
        RtcLog.info(logTag,
                "setVideoEncoderConfiguration, configuration: "
                        + configuration);
        configuration = configuration == null ?
                new VideoEncoderConfiguration(true)
                : configuration;

        videoEncoderConfig = configuration;

        sdkLogStream.recordSupplied("sdkSetVideoEncoderConfiguration",
                configuration::toJson);

        localMediaHelper.setVideoEncoderConfiguration(videoEncoderConfig);
        workHandler.post(new ApplyEncoderConfigRunnable(this));
    }

    /**
     * Has no parameter, so the recorded "enable" value is always true.
     */
    @Override
    public final void setupExternalVideoSource() {
        final boolean enable = true;
        RtcLog.info(logTag, "setupExternalVideoSource, enable: " + enable);
        final JSONObject data = new JSONObject();
        boolean recordable = true;
        try {
            data.put("enable", enable);
        } catch (Throwable t) {
            RtcLog.warn(sdkLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            sdkLogStream.recordData("sdkSetupExternalVideoSource", data);
        }

        localMediaHelper.setupExternalVideoSource();
    }

    /**
     * The view is initialised on the shared EGL context under the "local" name before the helper
     * gets it. A null view fails in requireNonNull first.
     */
    @Override
    public final void setupLocalVideoView(
            @NonNull RtcVideoView view) {
        RtcLog.info(logTag, "setupLocalVideoView");
        sdkLogStream.recordEvent("sdkSetupLocalVideoView");
        localVideoView = Objects.requireNonNull(view);
        localVideoView.init(eglBase.getEglBaseContext(), "local", sdkLogStream, eventDispatcher);
        localMediaHelper.setLocalVideoView(view);
    }

    /**
     * facing may be null. org.json's put then removes the "face" key, so the record goes out
     * without it and no exception is thrown.
     */
    @Override
    public final void setupPreferCameraFace(String facing) {
        final JSONObject data = new JSONObject();
        boolean recordable = true;
        try {
            data.put("face", facing);
        } catch (Throwable t) {
            RtcLog.warn(sdkLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            sdkLogStream.recordData("sdkSetupPreferCameraFace", data);
        }
        localMediaHelper.setPreferCameraFace(facing);
    }

    /**
     * The view is initialised synchronously on the shared EGL context, and the binding to the
     * remote peer is posted to workHandler.
     */
    @Override
    public final void setupRemoteVideoView(
            @NonNull RtcVideoView view) {
        RtcLog.info(logTag, "setupRemoteVideoView");
        remoteVideoView = Objects.requireNonNull(view);
        remoteVideoView.init(eglBase.getEglBaseContext(), "remote", sdkLogStream, eventDispatcher);
        workHandler.post(new SetupRemoteViewRunnable(this, view));
    }

    /**
     * Returns false when the host is stopped, local video is muted or joinState is no longer 0.
     * The encoder config is pushed to the helper each time, even when a running preview makes the
     * method return true without restarting it.
     */
    @Override
    public final boolean startPreview() {
        if (lifecycleStopped) {
            RtcLog.warn(logTag, "startPreview, but lifecycle stopped.", null);
            return false;
        }

        if (localVideoMuted) {
            RtcLog.warn(logTag, "startPreview, but already mute local video.", null);
            return false;
        }

        if (joinState != 0) {
            RtcLog.warn(logTag, "startPreview, but already join room.", null);
            return false;
        }

        RtcLog.info(logTag, "startPreview");
        sdkLogStream.recordEvent("sdkStartPreview");
        localMediaHelper.setVideoEncoderConfiguration(videoEncoderConfig);
        if (localMediaHelper.previewStarted) {
            return true;
        }
        return localMediaHelper.startPreview(false);
    }

    /**
     * Stops only capture, and only while joinState is 0. Otherwise it returns false and leaves the
     * camera alone.
     */
    @Override
    public final boolean stopPreview() {
        if (joinState != 0) {
            RtcLog.warn(logTag, "stopPreview, but already join room.", null);
            return false;
        }

        RtcLog.info(logTag, "stopPreview");
        sdkLogStream.recordEvent("sdkStopPreview");
        localMediaHelper.stopCapture();
        return true;
    }

    /// MUST call on signaling thread.
    public final void addDisposable(
            @NonNull final io.reactivex.disposables.Disposable disposable) {
        // Throws when called off the engine thread. A disposable offered while the composite is
        // null is dropped without being disposed.
        ThreadUtils.checkThread(this.workHandler);
        if (this.disposables == null) {
            return;
        }
        this.disposables.add(disposable);
    }

    // SignalingCallback.

    @Override
    public final void onClosed(final int code, @NonNull final String reason) {
        RtcLog.info(logTag, "onClosed, code: " + code + ", reason: " + reason
                + ", mIsFailOrDisconnected: " + failedOrDisconnected
                + ", mIsSignalingLeaveReceived: " + signalingLeaveReceived);
        // Returns early when a failure or disconnect is already being handled, or when the server
        // asked this peer to leave. A close with code 1000 becomes a leave, and any other code
        // goes to handleDisconnect with websocket true.
        ThreadUtils.checkWorkerThread();
        if (failedOrDisconnected) {
            return;
        }

        if (signalingLeaveReceived) {
            return;
        }

        if (code == 1000) {
            disposeWithLeave(code, reason, "close1000");
            return;
        }

        // Handle failed internal.
        final SignalingError rtError =
                new SignalingError(code, reason);
        handleDisconnect("onClosed", rtError, null, true, new OnClosedRunnable(this, rtError));
    }

    /**
     * Only asserts the thread and posts, so the open handling keeps its order with earlier posted
     * work.
     */
    @Override
    public final void onOpen() {
        RtcLog.info(logTag, "onOpen");
        ThreadUtils.checkWorkerThread();

        workHandler.post(new OnOpenRunnable(this));
    }

    /**
     * The level string is passed to the runnable as is.
     */
    @Override
    public final void onDevice(String level) {
        RtcLog.info(logTag, "device: " + level);
        workHandler.post(new OnDeviceRunnable(this, level));
    }

    /**
     * The flag is set before posting, so an onClosed that arrives afterwards is ignored.
     * handleDisconnect is told websocket false, unlike onDisconnected.
     */
    @Override
    public final void onFailed(
            @NonNull Throwable error, @Nullable final Response response) {
        RtcLog.warn(logTag, "onFailed, response: " + response, error);
        ThreadUtils.checkWorkerThread();
        this.failedOrDisconnected = true;
        handleDisconnect("onFailed", error, response, false, new OnFailedRunnable(this, response, error));
    }

    /**
     * Posted with checkDispose false, so the leave runs even when postToSignalingThread would
     * otherwise skip work.
     */
    public final void disposeWithLeave(int code, String reason, String caused) {
        RtcLog.info(logTag, "disposeWithLeaveInternal, caused: " + caused);
        postToSignalingThread(new DisposeWithLeaveRunnable(this, code, reason, caused), false);
    }

    /**
     * Only the "leave" method is handled. It answers with an empty string through
     * ResponseCallbackImpl, sets the flag so the close that follows is ignored, and then posts the
     * leave. Any other request gets no response here.
     */
    @Override
    public final void onRequest(@NonNull final RequestMessage request,
                                @NonNull final ResponseCallback handler) {
        final String requestMethod = request.method;
        final JSONObject requestData = request.data;
        RtcLog.debug(logTag, "onRequest, method: " + requestMethod
                + ", data: " + requestData, null);
        ThreadUtils.checkWorkerThread();

        // Leave requested by signaling.
        if (TextUtils.equals(requestMethod, "leave")) {
            ((ResponseCallbackImpl) handler).accept("");
            this.signalingLeaveReceived = true;
            disposeWithLeave(0, null, "leftBySignaling");
        }
    }

    public final void joinRoom() throws Throwable {
        // Must run on workHandler, which is also the peer manager's handler, because it edits the
        // peer manager's fields and peer set directly.
        ThreadUtils.checkThread(this.workHandler);
        ThreadUtils.checkThread(this.peerManager.handler);
        this.peerManager.signalingClient = signalingClient;
        ThreadUtils.checkThread(this.peerManager.handler);
        this.peerManager.sfuClient = sfuClient;
        // The network alert helper takes the peer manager on its own worker thread, not inline.
        this.networkAlertHelper.worker.post(
                () -> networkAlertHelper.setPeerManager(peerManager));

        // Join.
        final String joinRes = signalingClient.request("join", new JoinResultCallback(this));
        // signalingClient.request returns the join result string. A missing or non-array "peers"
        // field is treated as empty, so no remote peers remain.
        ThreadUtils.checkWorkerThread();
        JSONArray peers = new JSONObject(joinRes).optJSONArray("peers");
        if (peers == null) {
            peers = new JSONArray();
        }
        // Collects every non-empty peer id in the join result. Entries that are not objects, or
        // have a blank id, are skipped.
        final HashSet<String> peerIds = new HashSet<>();
        for (int index = 0; index < peers.length(); index++) {
            final JSONObject peer = peers.optJSONObject(index);
            if (peer != null) {
                final String peerId = peer.optString("id");
                if (!TextUtils.isEmpty(peerId)) {
                    peerIds.add(peerId);
                }
            }
        }

        // Notify remote users that are no longer in the room.
        ThreadUtils.checkThread(peerManager.handler);
        // Walks a read-only view of the current remote peers. Each one missing from the new id set
        // gets remote user event code 0, then clearPeers(false) empties the set before it is
        // rebuilt.
        final Iterator<?> iterator = Collections.unmodifiableSet(peerManager.remotePeers).iterator();
        while (iterator.hasNext()) {
            final Peer knownPeer = (RemotePeer) iterator.next();
            if (peerIds.contains(knownPeer.userId)) {
                continue;
            }
            eventDispatcher.onRemoteUserEvent(knownPeer.userId, 0);
        }
        peerManager.clearPeers(false);

        // Only the first peer of the join result is taken.
        for (int index = 0; index < peers.length() && index < 1; index++) {
            final JSONObject peer = peers.optJSONObject(index);
            // addPeer must return true before the peer's streams are read. The new peer is then
            // fetched back through getRemotePeer.
            if (peer != null && peerManager.addPeer(peer.optString("id"))) {
                final Peer addedPeer = peerManager.getRemotePeer();
                if (addedPeer != null) {
                    final JSONArray publishStreams = peer.optJSONArray("publishStreams");
                    if (publishStreams != null) {
                        for (int streamIndex = 0; streamIndex < publishStreams.length(); streamIndex++) {
                            final JSONObject streamJson = publishStreams.optJSONObject(streamIndex);
                            if (streamJson != null) {
                                // A stream is kept only if its id is positive and its mediaKind is
                                // exactly "audio" or "video". For example, an id of 7 with kind
                                // "screen" is skipped. "muted" defaults to false when it is
                                // absent.
                                final long streamId = streamJson.optLong("id");
                                if (streamId > 0L) {
                                    final String mediaKind = streamJson.optString("mediaKind");
                                    if (TextUtils.equals(mediaKind, "audio")
                                            || TextUtils.equals(mediaKind, "video")) {
                                        final PublishStream stream =
                                                new PublishStream(addedPeer.userId, streamId, mediaKind);
                                        stream.muted = streamJson.optBoolean("muted");
                                        addedPeer.addPublishStream(stream);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The raw join result and the reconnect flag go to the room log stream. A JSON failure
        // only skips the record.
        final boolean reconnect = joinParams.isReconnect();
        final JSONObject joinResult = new JSONObject();
        boolean recordable = true;
        try {
            joinResult.put("result", joinRes);
            joinResult.put("reconnect", reconnect);
        } catch (Throwable t) {
            RtcLog.warn(roomLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            roomLogStream.recordData("roomSendJoinResult", joinResult);
        }

        RtcLog.debug(logTag, "join, res: " + joinRes, null);

        // Init local peer.
        localPeer =
                new LocalPeer(signalingClient,
                        joinParams.peerId, workHandler, sfuClient,
                        eventDispatcher, peerLogStream);

        // The lambda reads the videoEncoderConfig field when it runs on the local peer's worker,
        // so a config set in the meantime is the one applied.
        localPeer.worker.post(
                () -> localPeer.applyEncoderConfig(videoEncoderConfig));
        networkAlertHelper.worker.post(() -> networkAlertHelper.setLocalPeer(localPeer));
        // Audio is published with the mute and notify flags as they stand now, which may have been
        // set before the join.
        if (joinParams.publishAudio) {
            final AudioTrack audioTrack = localMediaHelper.getAudioTrack();
            RtcLog.info("LocalPeer", "applyPublishAudio, mute: "
                    + localAudioMuted + ", notify: " + localAudioNotify);
            localPeer.worker.post(new PublishAudioRunnable(localPeer, appContext,
                    audioTrack,
                    localAudioMuted, localAudioNotify));
        }

        // After the video publish is queued, the local view is given to the helper again. A
        // preview not yet running is started with the camera muted when the host is stopped or
        // video is muted, so joining in the background never opens the camera.
        if (joinParams.publishVideo) {
            final VideoTrack videoTrack = localMediaHelper.getVideoTrack();
            RtcLog.info("LocalPeer", "applyPublishVideo, muted: "
                    + localVideoMuted + ", notify: " + localVideoNotify);
            localPeer.worker.post(new PublishVideoRunnable(localPeer,
                    videoTrack,
                    localVideoMuted, localVideoNotify));

            // Assign to helper, & send preview.
            localMediaHelper.setLocalVideoView(localVideoView);

            if (!localMediaHelper.previewStarted) {
                final boolean muteCamera = lifecycleStopped || localVideoMuted;
                localMediaHelper.startPreview(muteCamera);
            }
        }

        // Subscribe remote peer from join result.
        final RemotePeer remotePeer = peerManager.getRemotePeer();
        // Null when the join result listed no peers. Otherwise the stored volume and the remote
        // view are applied before subscribeAll is queued on the peer's worker.
        if (remotePeer != null) {
            remotePeer.setVolume(remoteAudioVolume);
            remotePeer.assignAudioView(remoteVideoView);
            RtcLog.info("RemotePeer", "applySubscribeAll");
            remotePeer.worker.post(
                    () -> remotePeer.subscribeAll(signalingClient));
        }
    }

    /**
     * First half of a join, run on workHandler. It fetches and checks the room configs, applies
     * control values to this engine, picks the audio and codec settings, may start a trace route,
     * and creates the mediasoup Device and SfuClient. Any failure is thrown to the caller.
     */
    public final void onJoinBeginning(@NonNull final JoinParams joinParams,
                                      @NonNull OkHttpClient httpClient) throws Throwable {
        // On signaling thread.
        ThreadUtils.checkThread(this.workHandler);

        RtcLog.info(logTag, "onJoinBeginning, networkType: "
                + NetworkUtils.getNetworkType(appContext));

        // Get rooms configuration.
        ThreadUtils.checkWorkerThread();
        final String serverUrl = joinParams.serverUrl;
        // A single slash always separates the server URL from the API path: one is appended only
        // when serverUrl does not already end with "/". The token goes in as a query parameter as
        // given.
        final String configsUrl = (!serverUrl.endsWith("/") ? serverUrl + "/" : serverUrl)
                + "api/room/get_configs?token=" + joinParams.token;
        final JSONObject content = CommonUtils.buildRequestContent(appContext, joinParams);
        RtcLog.debug("SrtnUtils", "getRoomConfigs, content: " + content, null);
        // execute() is synchronous, so workHandler is blocked until the HTTP response arrives.
        final Response response = httpClient.newCall(new Request.Builder().url(configsUrl)
                .post(RequestBody.create(SrtnUtils.JSON, content.toString())).build()).execute();
        final String body = HttpUtils.readBody(response);
        RtcLog.info("SrtnUtils", "getRoomConfigs, code: " + response.code() + ", body: " + body);
        // A non-2xx status or an empty body throws before any JSON parsing. The parsed result must
        // then have code 0 and a "data" object, or it throws as well.
        if (!response.isSuccessful() || TextUtils.isEmpty(body)) {
            throw new IllegalStateException("getRoomConfigs but response failed, code: "
                    + response.code() + ", body: " + body);
        }
        final JSONObject result = new JSONObject(body);
        final JSONObject roomConfigs = result.optJSONObject("data");
        if (result.optInt("code") != 0 || roomConfigs == null) {
            throw new IllegalStateException("getRoomConfigs but result invalid, result: " + result);
        }

        final boolean reconnect = joinParams.isReconnect();
        final JSONObject configsResult = new JSONObject();
        boolean recordable = true;
        try {
            configsResult.put("result", roomConfigs);
            configsResult.put("reconnect", reconnect);
        } catch (Throwable t) {
            RtcLog.warn(roomLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            roomLogStream.recordData("roomGetConfigsResult", configsResult);
        }
        RtcLog.info(logTag, "onJoinBeginning, roomConfigs: " + roomConfigs);
        // The control comes from the room configs string and may be null. Every read below either
        // checks it or goes through SrtnUtils helpers that take it.
        JSONObject control = SrtnUtils.getControl(roomConfigs.toString());
        RtcLog.debug(logTag, "setupControlFromRouterRtpCapabilities, control: " + control, null);

        ThreadUtils.checkThread(this.workHandler);
        JSONObject peerAdvanced =
                SrtnUtils.getPeerAdvanced(control);
        this.recoverPublishStream = peerAdvanced != null
                && peerAdvanced.optBoolean("recoverPublishStream");
        this.advancedFeatureEnabled =
                SrtnUtils.isAdvancedFeatureEnabled(control);
        // These setters also push the retry values to signalingClient when it already exists, for
        // example on a reconnect.
        this.maxRetryCount = SrtnUtils.getMaxRetryCount(control);
        this.setSignalingRetryMaxCount(SrtnUtils.getSignalingRetryMaxCount(control));
        this.setSignalingRetryTimeoutMillis(
                SrtnUtils.getSignalingRetryTimeoutMillis(control));

        // A missing nsMethod or a null control gives -1, and nothing is posted. Only a value of 0
        // or more is applied on workHandler.
        int noiseSuppressionMethod = control != null ?
                control.optInt("nsMethod", -1) : -1;
        if (noiseSuppressionMethod > -1) {
            RtcLog.info(logTag, "setNoiseSuppressionMethod, method: "
                    + noiseSuppressionMethod);
            workHandler.post(new SetNoiseSuppressionRunnable(this,
                    noiseSuppressionMethod));
        }

        // The control string is matched against the lowercase names of the WebRTC degradation
        // enum. For example "maintain_resolution" sets 2 and "balanced" sets 3. An empty or
        // unknown value leaves the current preference unchanged.
        final String degradation = control != null ?
                control.optString("videoDegradationPreference") :
                "";
        if (TextUtils.equals(degradation,
                RtpParameters.DegradationPreference.DISABLED
                        .name()
                        .toLowerCase())) {
            videoEncoderConfig.setDegradationPreference(0);
        } else if (TextUtils.equals(degradation,
                RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE
                        .name()
                        .toLowerCase())) {
            videoEncoderConfig.setDegradationPreference(1);
        } else if (TextUtils.equals(degradation,
                RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION
                        .name()
                        .toLowerCase())) {
            videoEncoderConfig.setDegradationPreference(2);
        } else if (TextUtils.equals(degradation,
                RtpParameters.DegradationPreference.BALANCED
                        .name()
                        .toLowerCase())) {
            videoEncoderConfig.setDegradationPreference(3);
        }

        // The encoder config is recorded again because the degradation preference may have just
        // changed.
        sdkLogStream.recordSupplied("sdkSetVideoEncoderConfiguration",
                videoEncoderConfig::toJson);

        // Monitors.
        this.deviceMonitor.config = SrtnUtils.getMonitorConfig(control);
        // Each monitor gets its own object from a separate getMonitorConfig call, so the two are
        // not the same instance.
        this.networkMonitor.config = SrtnUtils.getMonitorConfig(control);
        this.networkMonitor.setIntervalMillis(
                SrtnUtils.getStatsIntervalMillis(control));

        // Hcc
        hccClient = new HccClient(appContext, roomLogStream, joinParams.appId, roomConfigs.toString());
        // The HCC "audio_device_input" value is itself a JSON string. When it does not parse, the
        // HCC source is dropped and the control's "audioSource" is tried next.
        final JSONObject hccSourceConfigs = hccClient.config;
        String hccAudioSource = null;
        if (hccSourceConfigs != null) {
            final String audioDeviceInput = hccSourceConfigs.optString("audio_device_input");
            if (!TextUtils.isEmpty(audioDeviceInput)) {
                try {
                    hccAudioSource = new JSONObject(audioDeviceInput).optString("audioSource");
                } catch (JSONException e) {
                    RtcLog.warn("HCC", "getAudioSource", e);
                    hccAudioSource = null;
                }
            }
        }
        this.audioSource = hccAudioSource;
        if (TextUtils.isEmpty(this.audioSource)) {
            this.audioSource = control != null ?
                    control.optString("audioSource") : null;
        }

        // Default using voip audio source.
        this.audioSource = TextUtils.isEmpty(
                this.audioSource) ? "voip" :
                this.audioSource;
        this.audioVolumeType = this.audioSource;

        // Only the "media" type restarts recording, changes the audio usage and sends the type
        // string to the factory's local audio config. Any other type leaves the factory as it was.
        if (TextUtils.equals(this.audioVolumeType,
                "media") && this.peerConnectionFactory != null) {
            peerConnectionFactory.restartRecording(0);
            audioManager.setAudioUsage(0);
            this.audioVolumeType = "media";
            RtcLog.info(logTag, "set audio_processing_ volume-type: " + this.audioVolumeType);
            this.peerConnectionFactory.setLocalAudioConfig(this.audioVolumeType);
        }

        // Collect every "audio_" entry of the HCC configs.
        String audioConfigParams = "";
        // Every key starting with "audio_" must hold a value whose string form parses as a JSON
        // object. A missing value or a parse error breaks out of the whole block, so
        // audioConfigParams stays empty and no partial set is applied. For example, keys audio_ns
        // and video_hw_codec collect only audio_ns.
        final JSONObject hccAudioConfigs = hccClient.config;
        readAudio:
        {
            if (hccAudioConfigs == null) {
                RtcLog.error("HCC", "getAudio, error, get configs with null", null);
            } else {
                final JSONArray names = hccAudioConfigs.names();
                if (names != null && names.length() != 0) {
                    final JSONObject audioConfigs = new JSONObject();
                    for (int index = 0; index < names.length(); index++) {
                        final String name = names.optString(index);
                        if (!TextUtils.isEmpty(name) && name.startsWith("audio_")) {
                            final Object value = hccAudioConfigs.opt(name);
                            if (value == null) {
                                RtcLog.error("HCC", "getAudio, error, when opt:" + name, null);
                                break readAudio;
                            }
                            try {
                                audioConfigs.put(name, new JSONObject(value.toString()));
                            } catch (JSONException e) {
                                RtcLog.error("HCC", "getAudio, ", e);
                                break readAudio;
                            }
                        }
                    }
                    RtcLog.info("HCC", "getAudio, suc, get audio config:" + audioConfigs.toString());
                    audioConfigParams = audioConfigs.toString();
                } else {
                    RtcLog.error("HCC", "getAudio, error, get configs name is invalid", null);
                }
            }
        }
        RtcLog.debug(logTag, "setLocalAudioConfig, params:" + audioConfigParams, null);
        ThreadUtils.checkThread(this.workHandler);
        // Skipped when nothing was collected, so an HCC config with no audio_ entries leaves the
        // factory's audio config as it was.
        if (this.peerConnectionFactory != null && !TextUtils.isEmpty(audioConfigParams)) {
            peerConnectionFactory.setLocalAudioConfig(audioConfigParams);
        }

        // HCC's "video_hw_codec" string takes precedence. If it is absent or not valid JSON, the
        // control's "hardwareCodec" object is used, and fromControl tells CodecUtils which source
        // it is reading.
        JSONObject hardwareCodecConfiguration = null;
        boolean fromControl = false;
        if (hccClient != null) {
            final JSONObject hccCodecConfigs = hccClient.config;
            if (hccCodecConfigs != null) {
                final String videoHwCodec = hccCodecConfigs.optString("video_hw_codec");
                if (!TextUtils.isEmpty(videoHwCodec)) {
                    try {
                        hardwareCodecConfiguration = new JSONObject(videoHwCodec);
                    } catch (JSONException e) {
                        RtcLog.warn("HCC", "getHardwareCodecConfig: ", e);
                        hardwareCodecConfiguration = null;
                    }
                }
            }
            RtcLog.debug(this.logTag,
                "setupHardwareCodecConfiguration hcc = " + hardwareCodecConfiguration,
                null);
        }
        if (hardwareCodecConfiguration == null) {
            hardwareCodecConfiguration = control != null ?
                control.optJSONObject("hardwareCodec") : null;
            RtcLog.debug(this.logTag,
                    "setupHardwareCodecConfiguration control = "
                            + hardwareCodecConfiguration, null);
            fromControl = true;
        }

        // With no config from either source, videoCodecConfig keeps its defaults and only the
        // codec type choice below applies.
        if (hardwareCodecConfiguration != null) {
            final BitrateDetectorConfiguration configuration = new BitrateDetectorConfiguration();
            final boolean hardwareEncoderEnabled =
                    CodecUtils.isHardwareEncoderEnabled(hardwareCodecConfiguration, fromControl);
            final boolean hardwareDecoderEnabled =
                    CodecUtils.isHardwareDecoderEnabled(hardwareCodecConfiguration, fromControl);
            CodecUtils.applyBitrateDetectorConfiguration(configuration, hardwareCodecConfiguration);

            videoCodecConfig.hardwareEncoderEnabled = hardwareEncoderEnabled;
            videoCodecConfig.hardwareDecoderEnabled = hardwareDecoderEnabled;
            videoCodecConfig.bitrateDetectorConfiguration = configuration;
            RtcLog.info(logTag, "setupHardwareCodecConfiguration ok " + videoCodecConfig);
        }
        // An explicit codec type overrides the server: Software turns hardware off, Hardware turns
        // it on, and any other type follows videoCodecConfig. The bitrate detector config is set
        // only when hardware encoding may be used.
        if (videoEncoderConfig.codecType == CodecType.Software) {
            videoEncoderFactory.enableHardwareVideoEncoder(false);
        } else if (videoEncoderConfig.codecType == CodecType.Hardware) {
            videoEncoderFactory.enableHardwareVideoEncoder(true);
            videoEncoderFactory.setBitrateDetectorConfiguration(videoCodecConfig.bitrateDetectorConfiguration);
        } else {
            videoEncoderFactory.enableHardwareVideoEncoder(videoCodecConfig.hardwareEncoderEnabled);
            videoEncoderFactory.setBitrateDetectorConfiguration(videoCodecConfig.bitrateDetectorConfiguration);
        }
        // The decoder follows the same rule as the encoder, but has no bitrate detector setting.
        if (videoDecoderConfig.codecType == CodecType.Software) {
            videoDecoderFactory.enableHardwareVideoDecoder(false);
        } else if (videoDecoderConfig.codecType ==
                CodecType.Hardware) {
            videoDecoderFactory.enableHardwareVideoDecoder(true);
        } else {
            videoDecoderFactory.enableHardwareVideoDecoder(videoCodecConfig.hardwareDecoderEnabled);
        }

        // The chosen encoder and decoder types and the server codec config are recorded. A failure
        // here only skips the record.
        final JSONObject codecResult = new JSONObject();
        boolean codecRecordable = true;
        try {
            codecResult.put("videoEncoderType", videoEncoderConfig.codecType.toString());
            codecResult.put("videoDecoderType", videoDecoderConfig.codecType.toString());
            codecResult.put("mediaCodecConfigs", videoCodecConfig.toString());
        } catch (Throwable e) {
            RtcLog.warn(mediaLogStream.tag, "record", e);
            codecRecordable = false;
        }
        if (codecRecordable) {
            mediaLogStream.recordData("mediaCodecGetConfigsResult", codecResult);
        }

        RtcLog.info(logTag, "encoderType=" + videoEncoderConfig.codecType + " decoderType="
                + videoDecoderConfig.codecType + " HardwareCodecServerConfiguration:" + videoCodecConfig);

        // The reporter is created on every join, but the trace router is built below only when the
        // MTR config has enabled set to true.
        mtrObserver =
                new TracerouteReporter(appContext, joinParams,
                        deviceMonitor, workHandler);
        ThreadUtils.checkThread(this.workHandler);
        final JSONObject mtr = SrtnUtils.getMtrConfig(control);
        final boolean mtrEnabled = mtr != null &&
                mtr.optBoolean("enabled");
        if (mtrEnabled) {
            final String host = CommonUtils.getHostFromURL(joinParams.signalingUrl);

            // With no host in joinParams.signalingUrl, tracing is skipped with a warning and the
            // join goes on.
            if (TextUtils.isEmpty(host)) {
                RtcLog.warn(logTag, "getHostFromURL, but host is empty.", null);
            } else {
                // Each setting is read from the same MTR config, and a missing key gives 0. The
                // stats interval is the same one given to the network monitor.
                final JSONObject cyclesConfig = SrtnUtils.getMtrConfig(control);
                final int cycles = cyclesConfig != null ? cyclesConfig.optInt("cycles") : 0;
                final JSONObject maxTTLConfig = SrtnUtils.getMtrConfig(control);
                final int maxTTL = maxTTLConfig != null ? maxTTLConfig.optInt("maxTTL") : 0;
                final JSONObject probeIntervalConfig = SrtnUtils.getMtrConfig(control);
                final float probeIntervalSec = probeIntervalConfig != null ?
                        (float) probeIntervalConfig.optDouble("probeIntervalSec", 0) : 0;
                final JSONObject probeTimeoutConfig = SrtnUtils.getMtrConfig(control);
                final float probeTimeoutSec = probeTimeoutConfig != null ?
                        (float) probeTimeoutConfig.optDouble("probeTimeoutSec", 0) : 0;
                final JSONObject timeoutConfig = SrtnUtils.getMtrConfig(control);
                final int timeoutSec = timeoutConfig != null ? timeoutConfig.optInt("timeoutSec") : 0;
                final long stateIntervalMillis =
                        SrtnUtils.getStatsIntervalMillis(control);
                // The order matters: init with the config, attach the observer, then start, so
                // that results from the trace go to the reporter.
                traceRouter = new MTR();
                RtcLog.info(logTag, "setupMTR, version: " + traceRouter.getVersion());
                final MTRConfig mtrConfig =
                        new MTRConfig(cycles, maxTTL, probeIntervalSec, probeTimeoutSec);
                traceRouter.init(mtrConfig);
                mtrObserver.setStatsIntervalMillis(stateIntervalMillis);
                traceRouter.setObserver(mtrObserver);
                traceRouter.startTraceroute(host, timeoutSec);
            }
        }

        // SFU.
        mediasoupDevice = new Device();
        // The Device is loaded from the same room configs string, with the shared peer connection
        // options. It must be loaded before the SfuClient that receives it is created.
        mediasoupDevice.load(roomConfigs.toString(), peerConnectionOptions);
        sfuClient = new SfuClient(appContext, workHandler, httpClient,
                joinParams, mediasoupDevice, peerConnectionOptions, control,
                hccClient, deviceMonitor, networkMonitor,
                eventDispatcher);
        // The helper's current video source is read now and set on the SFU client from its own
        // worker thread.
        final VideoSource videoSource = localMediaHelper.videoSource;
        sfuClient.worker.post(() -> sfuClient.setVideoSource(videoSource));

        // Network alert.
        sfuClient.setNetworkAlertHelper(this.networkAlertHelper);
    }

    @Override
    public final void onNotification(
            @NonNull final NotificationMessage notification) {
        final String notificationMethod = notification.method;
        final JSONObject notificationData = notification.data;
        RtcLog.debug(logTag, "onNotification, method: " + notificationMethod
                + ", data: " + notificationData, null);
        ThreadUtils.checkWorkerThread();

        // A kickout goes through postToSignalingThread with checkDispose false and event code 1.
        // Every other notification is posted to workHandler with its method and data.
        if (TextUtils.equals(notificationMethod, "kickout")) {
            postToSignalingThread(new KickoutRunnable(this, 1), false);
        } else {
            workHandler.post(new OnNotificationRunnable(this, notificationMethod, notificationData));
        }
    }

    /**
     * Stores the count and, when a signaling client already exists, forwards it there. Before a
     * client is created only the field changes.
     */
    public final void setSignalingRetryMaxCount(int count) {
        RtcLog.info(logTag,
                "setSignalingRetryMaxCount, maxCount: " + count);
        this.signalingRetryMaxCount = count;
        if (this.signalingClient != null) {
            signalingClient.setRetryMaxCount(count);
        }
    }

    @Override
    public final void onDisconnected(
            @NonNull Throwable error, @Nullable final Response response) {
        RtcLog.warn(logTag, "onDisconnected, response: " + response, error);
        // Like onFailed, it sets the flag first so a later onClosed is ignored, but it tells
        // handleDisconnect websocket true.
        ThreadUtils.checkWorkerThread();
        this.failedOrDisconnected = true;
        handleDisconnect("onDisconnected", error, response, true, new OnDisconnectedRunnable(this, response, error));
    }

    /**
     * Same pattern as the retry count: the field always changes, and signalingClient is updated
     * only when present.
     */
    public final void setSignalingRetryTimeoutMillis(long timeout) {
        RtcLog.info(logTag,
                "setSignalingRetryTimeoutMillis, timeoutMillis: " + timeout);
        this.signalingRetryTimeoutMillis = timeout;
        if (this.signalingClient != null) {
            signalingClient.setRetryTimeoutMillis(timeout);
        }
    }

    // IRtcEngine.

    @Override
    public final void addConnectionListener(
            @NonNull final ConnectionListener listener) {
        // Rejects null. Listeners are only added here and are cleared all at once by destroy.
        connectionDispatcher.listeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public final void addMediaListener(
            @NonNull final MediaListener listener) {
        statsDispatcher.listeners.add(Objects.requireNonNull(listener));
    }

    /**
     * Rejects a null URL, records the URL and the transcoding flag, and posts the request with its
     * optional callback.
     */
    @Override
    public final void addPublishStreamUrl(
            @NonNull final String url, final boolean transcodingEnabled,
            @Nullable final ResultCallback<String> callback) {
        Objects.requireNonNull(url);
        RtcLog.info(logTag, "addPublishStreamUrl, url: " + url
                + ", transcodingEnabled: " + transcodingEnabled);

        final JSONObject data = new JSONObject();
        boolean recordable = true;
        try {
            data.put("url", url);
            data.put("transcodingEnabled", transcodingEnabled);
        } catch (Throwable t) {
            RtcLog.warn(sdkLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            sdkLogStream.recordData("sdkAddPublishStreamUrl", data);
        }

        workHandler.post(new AddPublishStreamUrlRunnable(this,
                url, transcodingEnabled, callback));
    }

    @Override
    public final void addRemoteUserListener(
            @NonNull final RemoteUserListener listener) {
        // Rejects null before adding to the remote user dispatcher.
        userEventDispatcher.listeners.add(Objects.requireNonNull(listener));
    }

    @Override
    public final void setLifecycleOwner(
            @NonNull final LifecycleOwner owner) {
        // Remove previous lifecycle owner.
        if (this.lifecycleOwner != owner && this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(this);
        }

        this.lifecycleOwner = owner;
        this.lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        RtcLog.info(logTag, "onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        RtcLog.info(logTag, "onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        RtcLog.info(logTag, "onResume");
        sdkLogStream.recordEvent("sdkOnForeground");

        // The flag is cleared even when video is muted, so a later unmute is allowed to restart
        // capture.
        lifecycleStopped = false;

        // While muted, capture stays off on resume.
        if (localVideoMuted) return;

        localMediaHelper.startCapture();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        RtcLog.info(logTag, "onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        RtcLog.info(logTag, "onStop");
        sdkLogStream.recordEvent("sdkOnBackground");

        // The flag is set before capture stops, so unmute, startPreview and joinRoom keep the
        // camera off while in the background.
        lifecycleStopped = true;

        localMediaHelper.stopCapture();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        RtcLog.info(logTag, "onDestroy");
        // Destroying the host destroys the engine, which also removes this observer.
        destroy();
    }

    /**
     * Clears every listener list first so no more callbacks reach the application. Pending
     * dispatcher work is then dropped and its handler set to null, the alert helper reset is
     * posted, and the DestroyRunnable is posted with checkDispose false. Finally the lifecycle
     * observer is removed.
     */
    @Override
    public final void destroy() {
        RtcLog.info(logTag, "destroy");

        // Clear listeners.
        connectionDispatcher.listeners.clear();
        userEventDispatcher.listeners.clear();
        statsDispatcher.listeners.clear();
        actionDispatcher.listeners.clear();

        // Clear all work.
        eventDispatcher.clearPending(true);
        eventDispatcher.workHandler = null;
        // Reset alert helper.
        RtcLog.info("NetworkAlertHelper2", "reset");
        networkAlertHelper.worker.post(networkAlertHelper::reset);

        // Post work.
        postToSignalingThread(new DestroyRunnable(this), false);

        // Unregister lifecycle owner.
        if (this.lifecycleOwner == null) return;
        this.lifecycleOwner.getLifecycle().removeObserver(this);
        this.lifecycleOwner = null;
    }

    @Override
    public final String getSessionId() {
        // Read directly from the local media helper on the caller's thread.
        return this.localMediaHelper.sessionId;
    }

    @Override
    public String getCurrentCameraFace() {
        return localMediaHelper.cameraFace;
    }

    @Override
    public final void reconnect(@NonNull final JoinParams joinParams) {
        // Whether the posted work is checked against disposal depends on joinParams.isReconnect().
        postToSignalingThread(new ReconnectRunnable(this, joinParams), joinParams.isReconnect());
    }

    @Override
    public final void leave() {
        // A local leave uses code 0, a null reason and the "leftByLocal" cause, the same path as a
        // leave from signaling.
        disposeWithLeave(0, null, "leftByLocal");
    }

    @Override
    public final void keepScreenOn(
            @NonNull final Window window, final boolean keep) {
        // The window flag is changed synchronously on the caller's thread, after recording the
        // requested state.
        RtcLog.debug(logTag, "keepScreenOn, on: " + keep, null);
        final JSONObject data = new JSONObject();
        boolean recordable = true;
        try {
            data.put("enable", keep);
        } catch (Throwable t) {
            RtcLog.warn(sdkLogStream.tag, "record", t);
            recordable = false;
        }
        if (recordable) {
            sdkLogStream.recordData("sdkKeepScreenOn", data);
        }
        if (keep) {
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(
                    WindowManager.LayoutParams
                            .FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public final void setVideoSourceDevice(String device,
                                           ResultCallback<String> callback) {
        // Passes the device name and the callback straight to the media helper.
        localMediaHelper.setVideoSourceDevice(device, callback);
    }

    // Remote user callbacks, not handled here.

    @Override
    public final void onRemoteVideoFirstFrameRendered(String user, int width, int height) {

    }

    @Override
    public final void onRemoteVideoError(String user, int connId, Throwable error) {

    }

    @Override
    public final void onRemoteAudioError(String user, int connId, Throwable error) {

    }

    @Override
    public final void onRemoteNetworkQuality(String user,
                                             String remoteVideoQuality,
                                             String remoteAudioQuality) {

    }

    @Override
    public final void onRemoteVideoStats(String user, VideoReceivedStats videoReceivedStats) {

    }

    @Override
    public final void onRemoteAudioStats(String user, AudioReceivedStats audioReceivedStats) {

    }

    @Override
    public final void onRemoteAudioVolume(String user, float volume) {

    }

    /**
     * Every signaling-thread task is wrapped in a PostRunnable that carries checkDispose, so the
     * wrapper decides at run time what to do with the work.
     */
    public final void postToSignalingThread(@NonNull final Runnable work,
                                            boolean checkDispose) {
        this.workHandler.post(new PostRunnable(this, checkDispose, work));
    }

    /**
     * Always posts with checkDispose true. onReconnect is given to HandleDisconnectRunnable along
     * with the cause, error, response and transport flag.
     */
    public final void handleDisconnect(
            @NonNull final String cmd,
            @NonNull final Throwable error,
            @Nullable final Response response,
            final boolean websocket,
            @NonNull final androidx.core.util.Consumer<Boolean> onReconnect) {
        this.postToSignalingThread(new HandleDisconnectRunnable(this, error, response, websocket, onReconnect, cmd), true);
    }

    /**
     * Posts with checkDispose false, like the leave and destroy paths.
     */
    public final void notifyError(final int type, Throwable error, Response response) {
        this.postToSignalingThread(new NotifyErrorRunnable(this, type, error, response), false);
    }

    @Override
    public final void onRemoteUserEvent(@NonNull final String peerId, final int userEvent) {
        // Only the event code is passed to the posted runnable. The peerId argument is not
        // forwarded.
        workHandler.post(new RemoteUserEventRunnable(this, userEvent));
    }
}
