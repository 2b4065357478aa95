/*
 * Wraps an RtcEngine session for a live pusher. The constructor creates and wires the engine, and
 * joinChannel builds JoinParams and joins. Engine callbacks become numeric event codes, which
 * onPushEvent posts to the main-thread Handler for onLiveEvent. Publishing mPushUrl runs through
 * addPublishUrl, onPublishStreamStateChanged, doRetry and onStreamUnpublished; mLastPushUrl and
 * mPendingPushUrl make an earlier publish be removed before the URL is added again.
 * transcodeStream rebuilds the LiveTranscoding layout from mConfig, and after a publish succeeds
 * onNetStatusRunnable reports stats every 2000 ms until closeStatus. Most methods first return
 * early when the static perfEntry call through ShPerfA, ShPerfB or ShPerfC reports the call
 * handled.
 */
package com.dalveren.szpushwrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.google.gson.Gson;
import com.velviria.player.videocache.exocache.ExoCacheUtils;
import com.dalveren.liveplayersdk.LivePlayerSdkEnv;
import com.dalveren.liveplayersdk.utils.CommonUtilsKt;
import com.dalveren.livetechtrackreport.BatteryInfo;
import com.dalveren.livetechtrackreport.LiveTechTrackReporter;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.TraceMonitor;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.shopeexlog.config.XLog;
import com.dalveren.sszrtc.JoinParams;
import com.dalveren.sszrtc.RtcEngine;
import com.dalveren.sszrtc.interfaces.RtcEngineEventListener;
import com.dalveren.sszrtc.interfaces.RtcPublishCallback;
import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;
import com.dalveren.sszrtc.monitor.stats.RemoteAudioStats;
import com.dalveren.sszrtc.monitor.stats.RemoteVideoStats;
import com.dalveren.sszrtc.monitor.stats.RtcStats;
import com.dalveren.sszrtc.protoo.ProtooOptions;
import com.dalveren.sz.yasea.SSZLivePushConfig;
import com.dalveren.sz.yasea.capture.SSZCloudVideoView;
import com.dalveren.sz.yasea.capture.SSZEffectCloudVideoView;
import com.dalveren.sz.yasea.contract.SSZAVFrame;
import com.dalveren.sz.yasea.contract.SSZPushSource;
import com.dalveren.sz.yasea.contract.SSZVideoConfig;
import com.dalveren.sz.yasea.util.SSZCommonUtils;
import com.dalveren.szconfigurationcenter.GsonHolder;
import com.dalveren.wrapperdata.agora.MMCRtcStatsManager;
import com.dalveren.wrapperdata.protocols.SSZCommonSei;
import com.dalveren.wrapperview.InteractViewContainer;
import com.dalveren.wrapperview.mmcrtcview.MMCRtcRemoteView;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives engine events both as listener and as publish callback: the constructor registers this
 * instance as remote-user, media and connection listener, and addPublishUrl and
 * onStreamUnpublished pass it to addPublishStreamUrl. Calls to super forward join, error, user and
 * warning events to LiveTechTrackReporter before or after the local handling.
 */
public class AbstractMMCLivePushMananger extends LiveTechTrackReporter implements RtcEngineEventListener, RtcPublishCallback {

    /**
     * Shared by every instance and consulted at the top of most methods; while it is null the
     * ShPerfB and ShPerfC guards fall through to the normal body.
     */
    public static IAFz3z perfEntry;

    /**
     * mJoinState values. NONE is the initial value and is restored by onConnectionError;
     * onStreamUnpublished does nothing in NONE or JOINING.
     */
    public static final int JOIN_STAT_NONE = 0;
    public static final int JOIN_STAT_JOINING = 1;
    /**
     * Both join callbacks overwrite the state with JOINED, right after checking for
     * JOINED_AUTO_STARTPUSH.
     */
    public static final int JOIN_STAT_JOINED = 2;
    /**
     * When a join or rejoin callback finds this state it starts publishing through
     * addPublishUrl(false) before setting JOINED.
     */
    public static final int JOIN_STAT_JOINED_AUTO_STARTPUSH = 3;

    /**
     * Marks mJoinState only; it declares no retention, targets or allowed values, so the compiler
     * checks nothing about the ints assigned.
     */
    public @interface JoinStat {

    }

    /**
     * Created fresh by each prepareRtcVideo(uid, true) call; setJoinState enables or disables its
     * encoding, and destroy releases it.
     */
    public SSZEffectCloudVideoView mLocalView;
    /**
     * Created by prepareRtcVideo(uid, false); its videoView is handed both to the engine and to
     * the caller.
     */
    public MMCRtcRemoteView mRemoteView;

    /**
     * Built once, on the first local prepareRtcVideo while it is null, and then reused for every
     * later local view.
     */
    public SSZLivePushConfig mPushConfig;
    /**
     * addPublishUrl returns false while this is null. transcodeStream reads it without a null
     * check, so it must be set before any path that reaches transcodeStream.
     */
    public LiveStreamingConfigEntity mConfig;
    public InteractViewContainer mContainer;
    /**
     * Written by closeStatus and collectStatus; status() reads it after rescheduling itself, to
     * decide whether to cancel the poll again.
     */
    private boolean isCloseStatus = false;
    /**
     * Gathers local, remote and network stats from the engine callbacks; status() reads the totals
     * out of it every poll.
     */
    public MMCRtcStatsManager mStatsManager = new MMCRtcStatsManager();

    /**
     * The empty default means no push target: addPublishUrl returns false, and onFailed and
     * onStreamUnpublished do nothing.
     */
    public String mPushUrl = "";
    /**
     * Read through getMJoinUrl in joinChannel, which calls replaceFirst on it, so setmJoinUrl must
     * run before joinChannel.
     */
    public String mJoinUrl;
    /**
     * joinChannel converts this with Integer.parseInt, so a non-numeric or null id throws
     * NumberFormatException there.
     */
    public String mAppId;

    private JoinParams mJoinParams;

    /**
     * Long.MIN_VALUE means no uid yet; joinChannel and the join callbacks set it, and reset
     * restores the sentinel.
     */
    public long mUid = Long.MIN_VALUE;
    /**
     * Holds the uid of the current interacting remote user. onUserOffline writes Integer.MIN_VALUE
     * rather than Long.MIN_VALUE, and addPublishUrl(true) and isInteractAvaiable compare against
     * that Integer value.
     */
    public long mRemoteUid = Long.MIN_VALUE;
    /**
     * A URL that was just removed and is waiting for onStreamUnpublished to add mPushUrl again;
     * null when no such cycle is in progress.
     */
    public String mPendingPushUrl;
    /**
     * The URL most recently given to addPublishStreamUrl; while it is set, the next addPublishUrl
     * removes it instead of adding. Cleared on leave, connection error and terminal publish
     * failure.
     */
    public String mLastPushUrl;

    /**
     * Bound to the main looper, so queued push events, retries and status polls all run on the
     * main thread in the order they were posted.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks(mRetryRunnable) cancels any retry that is still
     * pending.
     */
    private RetryRunnable mRetryRunnable = new RetryRunnable(this);
    public static final String TAG = "MMCLivePushMananger";

    /**
     * Number of retries doRetry allows; with the default 3, the fourth consecutive retryable
     * failure is reported as -1307 instead.
     */
    public int mRetryCount = 3;
    /**
     * Delay between retries in seconds; doRetry multiplies it by 1000 for postDelayed, so the
     * default 3 gives 3000 ms.
     */
    public int mRetyInterval = 3;
    /**
     * Counts consecutive retryable failures; it resets to 0 when the limit is passed or in reset,
     * but not when a publish succeeds.
     */
    private int mNetworkdFailTimes = 0;
    /**
     * One object mutated in place by transcodeStream and onTranscodingUpdated; it is serialized to
     * JSON and passed to onSettingParams.
     */
    public LiveTranscoding liveTranscoding = new LiveTranscoding();
    /**
     * Copied into JoinParams at join time; onLocalUserEvent also reads both flags to choose which
     * srtn quality codes it reports.
     */
    public boolean publishVideo = true;
    public boolean publishAudio = true;
    public boolean isMuted = false;
    public RtcEngine mRtcEngine;
    public Bitmap mPauseBitmap;
    /**
     * Passed to SSZEffectCloudVideoView for local views; the six-argument constructor replaces the
     * default after the engine setup has run.
     */
    private int cameraType = 4;

    /**
     * Calls addPublishUrl(true) for doRetry after the retry interval. It holds the manager only
     * through a WeakReference, so a pending retry in the Handler does not keep the manager
     * reachable.
     */
    public static class RetryRunnable implements Runnable {
        public WeakReference<AbstractMMCLivePushMananger> ref;

        public static IAFz3z perfEntry;

        public RetryRunnable(AbstractMMCLivePushMananger mananger) {
            this.ref = new WeakReference<>(mananger);
        }

        @Override
        public void run() {
            // Skips the retry entirely when the perfEntry call reports the run as handled.
            if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1, new Class[0], Void.TYPE)[0]) {
                return;
            }
            // Main-thread trace and CPU sampling hooks around the task
            long startTime = SystemClock.currentThreadTimeMillis();
            // Tracing starts only on the main looper; posted through mHandler this holds, but a
            // direct run() on another thread skips it.
            boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
            if (onMainThread) {
                TraceMonitor.begin("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$RetryRunnable", "runnable");
            }
            // A collected manager leaves get() null, and the retry is then dropped without any
            // event.
            if (this.ref != null) {
                AbstractMMCLivePushMananger mananger = ref.get();
                if (mananger != null) {
                    // retry=true makes addPublishUrl use the sentinel remote uid, not the
                    // container, to choose the default-image layout.
                    mananger.addPublishUrl(true);
                }
            }
            if (onMainThread) {
                TraceMonitor.end("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$RetryRunnable", "runnable");
            }
            // Reports the thread CPU time spent since startTime, measured with
            // currentThreadTimeMillis, to CpuAsmEntry.
            CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$RetryRunnable");
        }
    }

    @JoinStat
    public int mJoinState = JOIN_STAT_NONE;

    /**
     * Set by the constructor from roleId; when true, local quality changes come mostly from
     * onLocalUserEvent codes instead of onLocalNetworkQuality.
     */
    public boolean userSrtn = false;



    /**
     * All setup runs inside one try; any exception is logged and swallowed, so the instance can
     * exist with mRtcEngine null. Methods that null-check mRtcEngine then skip the engine calls.
     */
    public AbstractMMCLivePushMananger(final Context context, final LifecycleOwner lifecycle, final InteractViewContainer container, final String appId, int roleId) {
        // The second argument is fixed true; its meaning lies with LiveTechTrackReporter.
        super(context, true);
        try {
            int roleType = roleId;
            // The SDK environment gets the context and is installed on RtcEngine before create, so
            // the engine is built with it.
            LivePlayerSdkEnv.INSTANCE.setContext(context);
            RtcEngine.enableSdkEnv = true;
            RtcEngine.setSdkEnv(LivePlayerSdkEnv.INSTANCE);
            mContainer = container;
            mAppId = appId;
            if (mRtcEngine == null) {
                // Picks the engine role from roleId: 200 or more gives "srtn", so 200 → "srtn" and
                // 199 → "legacy"; userSrtn follows the same test.
                String roleName = (roleType >= 200) ? "srtn" : "legacy";
                mRtcEngine = RtcEngine.create(context, roleName);
                userSrtn = (roleType >= 200) ? true : false;
                mRtcEngine.setLifecycleOwner(lifecycle);
                final ProtooOptions.Builder optionsBuilder = new ProtooOptions.Builder();
                optionsBuilder.strict = false;
                // The public-key callback logs the key bytes and returns true whenever the
                // perfEntry call does not answer for it.
                final ProtooOptions protooConfig = optionsBuilder.setPublicKeyCallback(publicKeyEncoded -> {
                    if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{publicKeyEncoded}, null, perfEntry, true, 17, new Class[]{byte[].class}, Boolean.TYPE)) {
                        return (boolean) ShPerfC.perf(new Object[]{publicKeyEncoded}, null, perfEntry, true, 17, new Class[]{byte[].class}, Boolean.TYPE);
                    }
                    XLog.debug(TAG, "publicKeyEncoded: " + Arrays.toString(publicKeyEncoded));
                    return true;
                }).build();
                mRtcEngine.setProtooOptions(protooConfig);
                // Registers this instance for remote-user and media callbacks; connection
                // callbacks follow at the addConnectionListener call below.
                this.mRtcEngine.addRemoteUserListener(this);
                this.mRtcEngine.addMediaListener(this);
                // Keeping the screen on needs a Window, so a context that is not an Activity skips
                // it.
                if (this.mContext instanceof Activity) {
                    Activity activity = (Activity) this.mContext;
                    mRtcEngine.keepScreenOn(activity.getWindow(), true);
                }
                mRtcEngine.setReportEnabled(true);
                mRtcEngine.addConnectionListener(this);
                mRtcEngine.setupPreferCameraFace("front");
            }
            // useSelfCapture comes from the superclass. When it is set, the engine expects
            // external frames, which the PushSourceCallback installed in prepareRtcVideo pushes
            // in.
            if (this.useSelfCapture) {
                mRtcEngine.setupExternalVideoSource();
            }
            XLog.info(TAG, "RtcEngine create pusher Success with:" + appId + " useSelfCapture:" + this.useSelfCapture);
        } catch (Exception e) {
            // Logs the failure; printStackTrace here has an empty body.
            XLog.error(TAG, "RtcEngine create pusher failed with:" + appId, e);
            printStackTrace(e);
        }
    }

    /**
     * cameraType is assigned only after the five-argument constructor returns, so the setup uses
     * the default 4, while prepareRtcVideo, called later, sees the new value.
     */
    public AbstractMMCLivePushMananger(final Context context, final LifecycleOwner lifecycle, final InteractViewContainer container, final String appId, final int roleType, final int cameraType) {
        this(context, lifecycle, container, appId, roleType);
        this.cameraType = cameraType;
    }

    /**
     * Synchronized with status()'s locked check. It sets isCloseStatus and removes a queued poll;
     * a poll that is already running re-posts itself, then sees the flag and removes that post.
     */
    private synchronized void closeStatus() {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 7, new Class[0], Void.TYPE)[0]) {
            return;
        }
        // With mHandler null the flag is left unset.
        if (mHandler != null) {
            isCloseStatus = true;
            mHandler.removeCallbacks(onNetStatusRunnable);
        }
    }

    /**
     * Restarts stats polling. Removing first keeps at most one queued onNetStatusRunnable, even
     * when a publish succeeds twice; the first report comes 2000 ms later.
     */
    private synchronized void collectStatus() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 8, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 8, new Class[0], Void.TYPE);
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(onNetStatusRunnable);
            mHandler.postDelayed(onNetStatusRunnable, 2000);
            isCloseStatus = false;
        }
    }

    /**
     * Toggles publishing. With no previous URL it applies the layout and adds mPushUrl; with one
     * it removes that URL and parks it in mPendingPushUrl for onStreamUnpublished. Two calls in a
     * row therefore add and then remove. Returns false, with nothing done, when mPushUrl is empty
     * or mConfig is null.
     */
    public boolean addPublishUrl(boolean retry) {
        // ShPerfA.perf is called even while perfEntry is null; its model's on flag decides whether
        // result is returned instead.
        AFz2aModel perf = ShPerfA.perf(new Object[]{new Byte(retry ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 6, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (perf.on) {
            return (boolean) perf.result;
        }
        if (TextUtils.isEmpty(mPushUrl) || mConfig == null) {
            return false;
        }
        boolean mainStreamDefaultImage;
        // The retry path uses the default image when there is no container or mRemoteUid equals
        // Integer.MIN_VALUE, the value onUserOffline writes; the first-time path asks the
        // container whether mRemoteUid has an interact view.
        if (retry) {
            mainStreamDefaultImage = mContainer == null || mRemoteUid == Integer.MIN_VALUE;
        }else{
            mainStreamDefaultImage = mContainer == null || !mContainer.hasInteractView(mRemoteUid);
        }
        // The layout is sent before the add or remove, so a stream added here starts with the
        // current layout.
        transcodeStream(mainStreamDefaultImage);
        if (!TextUtils.isEmpty(mLastPushUrl)) {
            if (mRtcEngine != null) {
                mRtcEngine.removePublishStreamUrl(mLastPushUrl,null);
            }
            XLog.info(TAG, "removePublishStreamUrl : " + mLastPushUrl);
            // The URL moves from last to pending, so onStreamUnpublished accepts the unpublish
            // callback that matches it.
            mPendingPushUrl = mLastPushUrl;
            mLastPushUrl = null;
        } else {
            if (mRtcEngine != null) {
                // Passes this instance as the publish callback, so onSuccess or onFailed report
                // the result.
                mRtcEngine.addPublishStreamUrl(mPushUrl, true, AbstractMMCLivePushMananger.this);

            }
            XLog.info(TAG, "addPublishStreamUrl : " + mPushUrl);
            mLastPushUrl = mPushUrl;
        }
        return true;
    }

    /**
     * Runs for publish state 5 with error 3. The count goes up on each failure: with mRetryCount
     * 3, calls 1 to 3 post event 1102 and schedule RetryRunnable; call 4 resets the count, cancels
     * retries and posts -1307.
     */
    private void doRetry() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 11, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 11, new Class[0], Void.TYPE);
            return;
        }
        mNetworkdFailTimes++;
        XLog.info(TAG, "doRetry:" + mNetworkdFailTimes + " ,mRetryCount:" + mRetryCount);
        if (mNetworkdFailTimes > mRetryCount) {
            mNetworkdFailTimes = 0;
            mHandler.removeCallbacks(mRetryRunnable);
            onPushEvent(-1307, null);
        } else {
            onPushEvent(1102, null);
            // mLastPushUrl is not cleared here, so the scheduled addPublishUrl(true) finds it set,
            // removes it again and parks it as pending; onStreamUnpublished then adds mPushUrl
            // back.
            mRtcEngine.removePublishStreamUrl(mPushUrl, null);
            mHandler.removeCallbacks(mRetryRunnable);
            // Removing first keeps a single retry pending; the delay is the interval in seconds
            // times 1000.
            mHandler.postDelayed(mRetryRunnable, mRetyInterval * 1000);
        }
    }

    /**
     * Stops the status polling and any pending retry, then destroys the local view if one was
     * prepared.
     */
    public void destroy() {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 10, new Class[0], Void.TYPE)[0]) {
            return;
        }
        closeStatus();
        mHandler.removeCallbacks(mRetryRunnable);
        if (mLocalView != null) {
            XLog.info(TAG, "onDestory 2: ");
            mLocalView.destory();
        }
    }

    /**
     * Filters remote callbacks to interacting users. Integer.MIN_VALUE or a missing container
     * gives false; otherwise the container decides.
     */
    private boolean isInteractAvaiable(long uid) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Long(uid)}, this, perfEntry, false, 14, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (boolean) ShPerfC.perf(new Object[]{new Long(uid)}, this, perfEntry, false, 14, new Class[]{Long.TYPE}, Boolean.TYPE);
        }
        if (uid != Integer.MIN_VALUE && mContainer != null) {
            return mContainer.isInteractUser(uid);
        }
        return false;
    }

    /**
     * True only when the container already holds an interact view for uid; setUpRemoteVideo
     * requires it before adding a view.
     */
    private boolean isInteractViewAvaiable(long uid) {
        AFz2aModel perf = ShPerfA.perf(new Object[]{new Long(uid)}, this, perfEntry, false, 15, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (perf.on) {
            return (boolean) perf.result;
        }
        return mContainer != null && mContainer.hasInteractView(uid);
    }

    /**
     * Builds JoinParams and asks the engine to join, returning -1 without an engine and 0 once the
     * request is made; the outcome arrives later in onJoinChannelSuccess or onConnectionError.
     * mJoinUrl must be set and mAppId numeric before the call.
     */
    @Override
    public int joinChannel(String handlerId, String roomId, long uid, String token, String customVideoLayouts) {
        if (perfEntry != null) {
            final Object[] perf = ShPerfB.perf(new Object[]{handlerId, roomId, new Long(uid), token, customVideoLayouts}, this, perfEntry, false, 16, new Class[]{String.class, String.class, Long.TYPE, String.class, String.class}, Integer.TYPE);
            if ((boolean) perf[0]) {
                return (int) perf[1];
            }
        }
        super.joinChannel(handlerId, roomId, uid, token, customVideoLayouts);
        // An empty token becomes null in JoinParams, and the log shows only "***" for any real
        // token.
        token = TextUtils.isEmpty(token) ? null : token;
        XLog.info(TAG, "request uid:" + uid + " ,token:" + (token == null ? "null" : "***") + " , mJoinUrl: " + getMJoinUrl() + " ,roomId：" + roomId + " ,appid：" + mAppId);
        mUid = uid;
        // Keeps only the scheme, host and port of the join URL, with wss switched to https. Host h
        // with port 8443 gives https, h and :8443, dropping the path and query. A null mJoinUrl
        // throws NullPointerException here, and the catch below does not handle it.
        String mWssUrl = getMJoinUrl().replaceFirst("wss://", "https://");
        try {
            URL mUrl = new URL(mWssUrl);
            String mHost = mUrl.getHost();
            // URL.getPort returns -1 when no port is written, so the port is appended only when
            // one is given.
            int mPort = mUrl.getPort();
            if (mPort > 0) mWssUrl = "https://" + mHost + ":" + mPort;
            else {
                mWssUrl = "https://" + mHost;
            }
            XLog.info(TAG, mWssUrl);
        } catch (MalformedURLException e) {
            XLog.error(TAG, "CONFIGURL", e);
        }
        XLog.info(TAG, mWssUrl);
        final JoinParams.Builder paramsBuilder = new JoinParams.Builder();
        paramsBuilder.appId = Integer.parseInt(mAppId);
        paramsBuilder.serverUrl = mWssUrl;
        paramsBuilder.handlerId = handlerId;
        paramsBuilder.joinUrl = getMJoinUrl();
        paramsBuilder.customVideoLayouts = customVideoLayouts;
        paramsBuilder.userId = String.valueOf(uid);
        paramsBuilder.token = token;
        paramsBuilder.publishAudio = publishAudio;
        paramsBuilder.publishVideo = publishVideo;
        paramsBuilder.tokenType = "jwt";
        mJoinParams = paramsBuilder.build();
        // The parameters are stored on the SDK environment even when the engine is missing and -1
        // is returned.
        LivePlayerSdkEnv.INSTANCE.setJoinParams(mJoinParams);
        if (mRtcEngine == null) {
            return -1;
        }
        mRtcEngine.join(mJoinParams);
        return 0;
    }

    // Stack traces are intentionally not printed.
    public static void printStackTrace(Exception e){
    }

    /**
     * Overload chosen for the JSONException catches in transcodeStream; its body is empty as well.
     */
    public static void printStackTrace( JSONException e){
    }

    /**
     * Unpublishes mPushUrl and asks the engine to leave; uids, the Handler queue and encoding are
     * reset later, when onLeaveChannel runs reset.
     */
    @Override
    public void leaveChannel() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 18, new Class[0], Void.TYPE).on) {
            return;
        }
        super.leaveChannel();
        XLog.info(TAG, "request leaveChannel");
        if (mRtcEngine != null) {
            mRtcEngine.removePublishStreamUrl(mPushUrl, null);
            mRtcEngine.leave();
        }
        // Clearing both URLs makes the next addPublishUrl add instead of remove.
        mLastPushUrl = null;
        mPendingPushUrl = null;
    }


    /**
     * Treats a connection error as leaving. It disables encoding, sets the state to NONE, posts
     * 5003 and clears the URL bookkeeping; stats polling and retries are not cancelled here.
     */
    @Override
    public void onConnectionError(int errorCode, Throwable throwable, Response response) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Integer(errorCode), throwable, response}, this, perfEntry, false, 20, new Class[]{Integer.TYPE, Throwable.class, Response.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Integer(errorCode), throwable, response}, this, perfEntry, false, 20, new Class[]{Integer.TYPE, Throwable.class, Response.class}, Void.TYPE);
            return;
        }
        XLog.info(TAG, "onConnectionError, error: " + errorCode + ", r: " + response, throwable);
        setJoinState(false);
        mJoinState = JOIN_STAT_NONE;
        onPushEvent(5003, null);
        mLastPushUrl = null;
        mPendingPushUrl = null;
    }

    /**
     * Maps engine offline reasons to the wrapper's REASON value: 0 becomes 7000, and every other
     * value, for example 2, becomes 0.
     */
    private int convertToWrapperReason(int reason) {
        switch (reason) {
            case 0:
                return 7000;
            default:
                return 0;
        }
    }

    /**
     * Engine errors go to the superclass, then out as event 5011 with the raw code under REASON.
     */
    @Override
    public void onError(int errorCode) {
        if (ShPerfA.perf(new Object[]{new Integer(errorCode)}, this, perfEntry, false, 21, new Class[]{Integer.TYPE}, Void.TYPE).on) {
            return;
        }
        super.onError(errorCode);
        XLog.info(TAG, "onError:" + errorCode);
        Bundle bundle = new Bundle();
        bundle.putInt("REASON", errorCode);
        onPushEvent(5011, bundle);
    }

    /**
     * Publish failure reported through the RtcPublishCallback. With a push URL set it ends
     * publishing the same way as exhausted retries: it cancels retries, removes the URL, clears
     * the bookkeeping and posts -1307.
     */
    @Override
    public void onFailed(Throwable throwable) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{throwable}, this, perfEntry, false, 22, new Class[]{Throwable.class}, Void.TYPE)[0]) {
            return;
        }
        if (!TextUtils.isEmpty(mPushUrl)) {
            mHandler.removeCallbacks(mRetryRunnable);
            if (mRtcEngine != null) {
                mRtcEngine.removePublishStreamUrl(mPushUrl, null);
            }
            mPendingPushUrl = null;
            mLastPushUrl = null;
            onPushEvent(-1307, null);
        }
    }

    /**
     * Reached from onLocalVideoFirstFrameRendered with elapsed 0; it posts 1004 and then 1007,
     * which the Handler delivers in that order.
     */
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Integer(width), new Integer(height), new Integer(elapsed)}, this, perfEntry, false, 23, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Integer(width), new Integer(height), new Integer(elapsed)}, this, perfEntry, false, 23, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        onPushEvent(1004, null);
        onPushEvent(1007, null);
    }

    /**
     * Frames from users that are not interacting are ignored; the rest reach the superclass and
     * event 5013 with the uid.
     */
    @Override
    public void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed) {
        if (ShPerfA.perf(new Object[]{new Long(uid), new Integer(width), new Integer(height), new Integer(elapsed)}, this, perfEntry, false, 24, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).on) {
            return;
        }
        if (!isInteractAvaiable(uid)) {
            return;
        }
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        XLog.info(TAG, "onFirstRemoteVideoFrame: uid-" + uid);
        Bundle bundle = new Bundle();
        bundle.putLong("UID", uid);
        onPushEvent(5013, bundle);
    }

    /**
     * Queues three things on the main Handler in order: event 5006, a runnable that sets up the
     * remote view and re-lays out, and event 5008. Listeners therefore get 5006, then the view
     * setup runs, then 5008 arrives.
     */
    public void onFirstRemoteVideoReady(final long uid) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Long(uid)}, this, perfEntry, false, 25, new Class[]{Long.TYPE}, Void.TYPE)[0]) {
            return;
        }
        if (!isInteractAvaiable(uid)) {
            return;
        }
        XLog.info(TAG, "onFirstRemoteVideoDecoded :" + uid);
        Bundle bundle = new Bundle();
        bundle.putLong("UID", uid);
        bundle.putInt("TRACK", 1);
        onPushEvent(5006, bundle);
        // Set before the runnable is queued, so its transcodeStream(false) can lay out the split
        // with this uid.
        mRemoteUid = uid;
        mHandler.post(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                long startTime = SystemClock.currentThreadTimeMillis();
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    TraceMonitor.begin("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$3", "runnable");
                }
                // Adds the remote view first, so hasInteractView(mRemoteUid) can be true when
                // transcodeStream(false) checks it.
                setUpRemoteVideo(uid);
                transcodeStream(false);
                if (onMainThread) {
                    TraceMonitor.end("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$3", "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$3");
            }
        });
        Bundle bundle1 = new Bundle();
        bundle1.putLong("UID", uid);
        bundle1.putInt("TRACK", 1);
        onPushEvent(5008, bundle1);
    }

    /**
     * Also called by onLocalUserEvent code 1 with channel "0". The AUTO_STARTPUSH test has to come
     * before mJoinState is overwritten with JOINED, or the automatic publish would never run.
     */
    @Override
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{channel, new Long(uid), new Integer(elapsed)}, this, perfEntry, false, 26, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{channel, new Long(uid), new Integer(elapsed)}, this, perfEntry, false, 26, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onJoinChannelSuccess(channel, uid, elapsed);
        XLog.info(TAG, "onJoinChannelSuccess uid:" + uid + " ,channel:" + channel);
        Bundle bundle = new Bundle();
        bundle.putString("CHANNELID", channel);
        bundle.putLong("UID", uid);
        onPushEvent(5001, bundle);
        mUid = uid;

        if (mJoinState == JOIN_STAT_JOINED_AUTO_STARTPUSH) {
            addPublishUrl(false);
        }
        mJoinState = JOIN_STAT_JOINED;
        // Turns on local encoding; onConnectionError and reset turn it off.
        setJoinState(true);
    }

    /**
     * The engine has left. reset clears the uids and drops every queued Handler message, including
     * push events not yet delivered; 5002 is posted after that, so it is not dropped.
     */
    @Override
    public void onLeaveChannel() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 27, new Class[0], Void.TYPE).on) {
            return;
        }
        super.onLeaveChannel();
        XLog.info(TAG, "onLeaveChanel success");
        reset();
        onPushEvent(5002, null);
    }

    /**
     * Error code 3402 is reported as -1311 and every other local audio error as -1302.
     */
    @Override
    public void onLocalAudioError(int i, Throwable throwable) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Integer(i), throwable}, this, perfEntry, false, 28, new Class[]{Integer.TYPE, Throwable.class}, Void.TYPE)[0]) {
            return;
        }
        XLog.error(TAG, "onLocalAudioError ！");
        if (i == 3402) {
            onPushEvent(-1311, null);
        } else {
            onPushEvent(-1302, null);
        }
    }

    @Override
    public void onLocalAudioStats(@NonNull LocalAudioStats audioStats) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{audioStats}, this, perfEntry, false, 29, new Class[]{LocalAudioStats.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{audioStats}, this, perfEntry, false, 29, new Class[]{LocalAudioStats.class}, Void.TYPE);
            return;
        }
        mStatsManager.updateLocalAudioStats(audioStats);
    }

    /**
     * Reports the local volume as event 3904 under Audio_Volume.
     */
    @Override
    public void onLocalAudioVolume(float volume) {
        if (ShPerfA.perf(new Object[]{new Float(volume)}, this, perfEntry, false, 30, new Class[]{Float.TYPE}, Void.TYPE).on) {
            return;
        }
        XLog.info(TAG, "onLocalAudioVolume:" + volume);
        Bundle bundle = new Bundle();
        bundle.putFloat("Audio_Volume", volume);
        onPushEvent(3904, bundle);
    }

    /**
     * Maps the quality strings to stats rates (excellent 1, terrible 5, connected 9, disconnected
     * 10, anything else -1). The tx string also fires 3905 to 3908 directly through onLiveEvent,
     * which runs on the calling thread rather than the Handler.
     */
    @Override
    public void onLocalNetworkQuality(String txQuality, String rxQuality) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{txQuality, rxQuality}, this, perfEntry, false, 31, new Class[]{String.class, String.class}, Void.TYPE)[0]) {
            return;
        }
        XLog.info(TAG, "onNetworkQuality: ,txQuality:" + txQuality + " ,rxQuality:" + rxQuality);
        int sendPollRate = -1;
        if (TextUtils.equals("excellent", txQuality)) {
            onLiveEvent(3906, null);
            sendPollRate = 1;
        } else if (TextUtils.equals("connected", txQuality)) {
            onLiveEvent(3908, null);
            sendPollRate = 9;
        } else if (TextUtils.equals("disconnected", txQuality)) {
            onLiveEvent(3907, null);
            sendPollRate = 10;
        } else if (TextUtils.equals("terrible", txQuality)) {
            onLiveEvent(3905, null);
            sendPollRate = 5;
        }

        int recvPollRate = -1;
        if (TextUtils.equals("excellent", rxQuality)) {
            recvPollRate = 1;
        } else if (TextUtils.equals("terrible", rxQuality)) {
            recvPollRate = 5;
        } else if (TextUtils.equals("connected", rxQuality)) {
            recvPollRate = 9;
        } else if (TextUtils.equals("disconnected", rxQuality)) {
            recvPollRate = 10;
        }
        // Uid 0 stands for the local user in the stats manager.
        mStatsManager.updateNetworkStats(0, sendPollRate, recvPollRate);
        Bundle bundle = new Bundle();
        // Non-srtn sessions report excellent as 3, terrible as 1 and disconnected as 0. srtn
        // sessions report only disconnected here, and their other levels come from
        // onLocalUserEvent codes.
        if (!userSrtn) {
            if (TextUtils.equals("excellent", txQuality)) {
                bundle.putInt("NETWORK_QUALITY_CHANGE", 3);
                onLiveEvent(11001, bundle);
            } else if (TextUtils.equals("terrible", txQuality)) {
                bundle.putInt("NETWORK_QUALITY_CHANGE", 1);
                onLiveEvent(11001, bundle);
            } else if (TextUtils.equals("disconnected", txQuality)) {
                bundle.putInt("NETWORK_QUALITY_CHANGE", 0);
                onLiveEvent(11001, bundle);
            }
        } else {
            if (TextUtils.equals("disconnected", txQuality)) {
                bundle.putInt("NETWORK_QUALITY_CHANGE", 0);
                onLiveEvent(11001, bundle);
            }
        }
    }

    /**
     * Turns local user event codes into calls and events, most of them sent directly through
     * onLiveEvent. Codes 0 and 2 go to onUserOffline with mUid, 1 to onJoinChannelSuccess, and 3
     * to onRejoinChannelSuccess. The 100s concern audio and the 200s video.
     */
    @Override
    public void onLocalUserEvent(int userEvent) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Integer(userEvent)}, this, perfEntry, false, 32, new Class[]{Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Integer(userEvent)}, this, perfEntry, false, 32, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        XLog.info(TAG, "onLocalUserEvent, event: " + userEvent);
        switch (userEvent) {
            case 0:
                // onUserOffline filters by isInteractAvaiable, so this acts only if mUid counts as
                // interacting.
                onUserOffline(mUid, userEvent);
                break;
            case 1:
                XLog.error(TAG, "用户已加入房间！");
                onJoinChannelSuccess("0", mUid, 0);
                break;
            case 2:
                onUserOffline(mUid, userEvent);
                break;
            case 3:
                onRejoinChannelSuccess("0", mUid, 0);
                XLog.error(TAG, "重连成功--！");
                break;
            case 4:
                onLiveEvent(5004, null);
                XLog.error(TAG, "用户状态异常！");
                break;
            case 100:
                XLog.error(TAG, "用户关闭音频发送！");
                Bundle bundle = new Bundle();
                bundle.putInt("UID", 0);
                bundle.putInt("TRACK", 2);
                onLiveEvent(5207, bundle);
                break;
            case 101:
                onLiveEvent(5206, null);
                break;
            case 102:
                onLiveEvent(5306, null);
                break;
            case 103:
                onLiveEvent(5307, null);
                break;
            case 104:
                // srtn audio-only sessions turn codes 104, 105 and 109 into quality 3, 1 and 2;
                // the 204, 205 and 209 cases below do the same when video is published too.
                if (userSrtn && !publishVideo && publishAudio) {
                    Bundle mmcbundle = new Bundle();
                    mmcbundle.putInt("NETWORK_QUALITY_CHANGE", 3);
                    onLiveEvent(11001, mmcbundle);
                }
                break;
            case 105:
                if (userSrtn && !publishVideo && publishAudio) {
                    Bundle mmcbundle = new Bundle();
                    mmcbundle.putInt("NETWORK_QUALITY_CHANGE", 1);
                    onLiveEvent(11001, mmcbundle);
                }
                break;
            case 109:
                if (userSrtn && !publishVideo && publishAudio) {
                    Bundle mmcbundle = new Bundle();
                    mmcbundle.putInt("NETWORK_QUALITY_CHANGE", 2);
                    onLiveEvent(11001, mmcbundle);
                }
                break;
            case 115:
                XLog.error(TAG, "用户接收音频的丢包率较高！");
                break;
            case 200:
                XLog.error(TAG, "用户关闭视频发送！");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("UID", 0);
                bundle1.putInt("TRACK", 1);
                onLiveEvent(5203, bundle1);
                break;
            case 201:
                onLiveEvent(5202, null);
                break;
            case 202:
                onLiveEvent(5302, null);
                break;
            case 203:
                onLiveEvent(5303, null);
                break;
            case 204:
                if (userSrtn && publishVideo && publishAudio) {
                    Bundle mmcbundle = new Bundle();
                    mmcbundle.putInt("NETWORK_QUALITY_CHANGE", 3);
                    onLiveEvent(11001, mmcbundle);
                }
                break;
            case 205:
                if (userSrtn && publishVideo && publishAudio) {
                    Bundle mmcbundle = new Bundle();
                    mmcbundle.putInt("NETWORK_QUALITY_CHANGE", 1);
                    onLiveEvent(11001, mmcbundle);
                }
                break;
            case 209:
                if (userSrtn && publishVideo && publishAudio) {
                    Bundle mmcbundle = new Bundle();
                    mmcbundle.putInt("NETWORK_QUALITY_CHANGE", 2);
                    onLiveEvent(11001, mmcbundle);
                }
                break;
            case 215:
                XLog.error(TAG, "用户接收音频丢包率较高！");
                break;
            default:
                break;
        }
    }

    /**
     * Every local video error is reported as -1301, whatever code i holds.
     */
    @Override
    public void onLocalVideoError(int i, Throwable throwable) {
        if (ShPerfA.perf(new Object[]{new Integer(i), throwable}, this, perfEntry, false, 33, new Class[]{Integer.TYPE, Throwable.class}, Void.TYPE).on) {
            return;
        }
        XLog.error(TAG, "onLocalVideoError ！");
        onPushEvent(-1301, null);
    }

    /**
     * Reached by the engine and by the local view's first-frame render callback; elapsed is passed
     * as 0.
     */
    @Override
    public void onLocalVideoFirstFrameRendered(int width, int height) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Integer(width), new Integer(height)}, this, perfEntry, false, 34, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)[0]) {
            return;
        }
        XLog.error(TAG, "onLocalVideoFirstFrameRendered: ");
        onFirstLocalVideoFrame(width, height, 0);
    }

    @Override
    public void onLocalVideoStats(@NonNull LocalVideoStats stats) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{stats}, this, perfEntry, false, 35, new Class[]{LocalVideoStats.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{stats}, this, perfEntry, false, 35, new Class[]{LocalVideoStats.class}, Void.TYPE);
            return;
        }
        mStatsManager.updateLocalVideoStats(stats);
    }

    /**
     * Handles only updates for mPushUrl. State 3 with error 1 counts as published: it records the
     * server IP, starts stats polling and posts 1001 and 1002. State 5 with error 2, 4 or 5 ends
     * publishing with -1307, and error 3 retries; other combinations only log.
     */
    @Override
    public void onPublishStreamStateChanged(String streamId, int state, int error) {
        if (ShPerfA.perf(new Object[]{streamId, new Integer(state), new Integer(error)}, this, perfEntry, false, 36, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).on) {
            return;
        }
        XLog.info(TAG, "onRtmpStreamingStateChanged :" + streamId + " state:" + state + " ,errCode:" + error);
        if (!TextUtils.equals(mPushUrl, streamId)) {
            return;
        }
        if (error == 1 && state == 3) {
            mStatsManager.updateServerIp(mPushUrl);
            collectStatus();
            onPushEvent(1001, null);
            onPushEvent(1002, null);
        } else if (state == 5) {
            switch (error) {
                case 5:
                case 2:
                case 4:
                    mHandler.removeCallbacks(mRetryRunnable);
                    if (mRtcEngine != null) {
                        mRtcEngine.removePublishStreamUrl(mPushUrl, null);
                    }
                    mPendingPushUrl = null;
                    mLastPushUrl = null;
                    onPushEvent(-1307, null);
                    break;
                case 3:
                    doRetry();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shares the join-success path but posts 1001 with channel and uid, then 1002, instead of
     * 5001. onLocalUserEvent code 3 uses the local uid, and onRemoteUserEvent code 3 passes the
     * remote one.
     */
    public void onRejoinChannelSuccess(String channel, long uid, int elapsed) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{channel, new Long(uid), new Integer(elapsed)}, this, perfEntry, false, 38, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{channel, new Long(uid), new Integer(elapsed)}, this, perfEntry, false, 38, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        XLog.info(TAG, "onRejoinChannelSuccess uid:" + uid + " ,channel:" + channel);
        Bundle bundle = new Bundle();
        bundle.putString("CHANNELID", channel);
        bundle.putLong("UID", uid);
        onPushEvent(1001, bundle);
        onPushEvent(1002, null);
        if (mJoinState == JOIN_STAT_JOINED_AUTO_STARTPUSH) {
            addPublishUrl(false);
        }
        mJoinState = JOIN_STAT_JOINED;
        setJoinState(true);
    }

    /**
     * Every push event goes through the main-thread Handler, so listeners get it on the main
     * thread in post order, even when the engine calls back on another thread. reset's
     * removeCallbacksAndMessages drops events still waiting in the queue.
     */
    private void onPushEvent(final int event, final Bundle bundle) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Integer(event), bundle}, this, perfEntry, false, 37, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE)[0]) {
            return;
        }
        mHandler.post(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                long startTime = SystemClock.currentThreadTimeMillis();
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    TraceMonitor.begin("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$5", "runnable");
                }
                onLiveEvent(event, bundle);
                if (onMainThread) {
                    TraceMonitor.end("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$5", "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$5");
            }
        });
    }

    /**
     * s is the remote uid in text form and must parse as a long. Users that are not interacting go
     * to muteUserByUid with no event; the rest post 5010 with TRACK 2.
     */
    @Override
    public void onRemoteAudioError(@NonNull String s, int i, Throwable throwable) {
        if (ShPerfA.perf(new Object[]{s, new Integer(i), throwable}, this, perfEntry, false, 39, new Class[]{String.class, Integer.TYPE, Throwable.class}, Void.TYPE).on) {
            return;
        }
        if (!isInteractAvaiable(Long.parseLong(s))) {
            muteUserByUid(Long.parseLong(s), true);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("UID", Long.parseLong(s));
        bundle.putInt("TRACK", 2);
        onPushEvent(5010, bundle);
    }

    /**
     * Not filtered by interaction. A delay up to 500 posts 5309 and anything above posts 5308, so
     * 500 gives 5309 and 501 gives 5308.
     */
    @Override
    public void onRemoteAudioStats(@NonNull String s, @NonNull RemoteAudioStats audioStats) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{s, audioStats}, this, perfEntry, false, 40, new Class[]{String.class, RemoteAudioStats.class}, Void.TYPE)[0]) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("UID", Long.parseLong(s));
        bundle.putInt("TRACK", 2);
        if (audioStats.delay <= 500) {
            onPushEvent(5309, bundle);
        } else {
            onPushEvent(5308, bundle);
        }
    }

    /**
     * Posts 3903 with the volume and the parsed uid on every callback.
     */
    @Override
    public void onRemoteAudioVolume(@NonNull String s, float volume) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{s, new Float(volume)}, this, perfEntry, false, 41, new Class[]{String.class, Float.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{s, new Float(volume)}, this, perfEntry, false, 41, new Class[]{String.class, Float.TYPE}, Void.TYPE);
            return;
        }
        XLog.info(TAG, "onRemoteAudioVolume:" + volume);
        Bundle bundle = new Bundle();
        bundle.putFloat("Audio_Volume", volume);
        bundle.putLong("UID", Long.parseLong(s));
        onPushEvent(3903, bundle);
    }

    /**
     * Uses a fuller seven-level mapping than the local one: excellent 1, good 2, poor 3, bad 4,
     * terrible 5, connected 9, disconnected 10. Stats are updated for every interacting user, but
     * events fire only once joined: tx 5 gives 3909, tx 1 gives 3910, rx 5 gives 2105. A tx value
     * of poor updates stats and fires nothing.
     */
    @Override
    public void onRemoteNetworkQuality(@NonNull String uid, String txQuality, String rxQuality) {
        if (ShPerfA.perf(new Object[]{uid, txQuality, rxQuality}, this, perfEntry, false, 42, new Class[]{String.class, String.class, String.class}, Void.TYPE).on) {
            return;
        }
        XLog.info(TAG, "onRemoteNetworkQuality: ,txQuality:" + txQuality + " ,rxQuality:" + rxQuality);
        if (!isInteractAvaiable(Long.parseLong(uid))) {
            return;
        }
        int sendPollRate = -1;
        int recvPollRate = -1;
        if (TextUtils.equals("excellent", txQuality)) {
            sendPollRate = 1;
        } else if (TextUtils.equals("bad", txQuality)) {
            sendPollRate = 4;
        } else if (TextUtils.equals("good", txQuality)) {
            sendPollRate = 2;
        } else if (TextUtils.equals("poor", txQuality)) {
            sendPollRate = 3;
        } else if (TextUtils.equals("terrible", txQuality)) {
            sendPollRate = 5;
        } else if (TextUtils.equals("connected", txQuality)) {
            sendPollRate = 9;
        } else if (TextUtils.equals("disconnected", txQuality)) {
            sendPollRate = 10;
        }
        if (TextUtils.equals("excellent", rxQuality)) {
            recvPollRate = 1;
        } else if (TextUtils.equals("bad", rxQuality)) {
            recvPollRate = 4;
        } else if (TextUtils.equals("good", rxQuality)) {
            recvPollRate = 2;
        } else if (TextUtils.equals("poor", rxQuality)) {
            recvPollRate = 3;
        } else if (TextUtils.equals("terrible", rxQuality)) {
            recvPollRate = 5;
        } else if (TextUtils.equals("connected", rxQuality)) {
            recvPollRate = 9;
        } else if (TextUtils.equals("disconnected", rxQuality)) {
            recvPollRate = 10;
        }
        mStatsManager.updateNetworkStats(Long.parseLong(uid), sendPollRate, recvPollRate);
        if (mJoinState == JOIN_STAT_NONE) {
            return;
        }

        if (sendPollRate == 5) {
            onPushEvent(3909, null);
        } else if (sendPollRate == 1) {
            onPushEvent(3910, null);
        }
        if (recvPollRate == 5) {
            onPushEvent(2105, null);
        }
    }

    /**
     * Engine-wide stats are only stored; status() reads them on its next poll.
     */
    @Override
    public void onRtcStats(@NonNull RtcStats rtcStats) {
        if (ShPerfA.perf(new Object[]{rtcStats}, this, perfEntry, false, 48, new Class[]{RtcStats.class}, Void.TYPE).on) {
            return;
        }
        mStatsManager.updateLocalRtcStats(rtcStats);
    }

    /**
     * Codes match onLocalUserEvent. Code 1 runs onUserJoined, and 0 and 2 run onUserOffline. Code
     * 3 records the uid as mRemoteUid and reuses onRejoinChannelSuccess, so a remote rejoin also
     * posts 1001 and 1002 and can start publishing.
     */
    @Override
    public void onRemoteUserEvent(@NonNull String s, int userEvent) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{s, new Integer(userEvent)}, this, perfEntry, false, 43, new Class[]{String.class, Integer.TYPE}, Void.TYPE)[0]) {
            return;
        }
        XLog.info(TAG, "onRemoteUserEvent, userId: " + s + ", event: " + userEvent);
        switch (userEvent) {
            case 0:
                onUserOffline(Long.parseLong(s), userEvent);

                break;
            case 1:
                XLog.error(TAG, "用户已加入房间1！");
                onUserJoined(Long.parseLong(
                        s), 0);
                break;
            case 2:
                onUserOffline(Long.parseLong(s), userEvent);
                break;
            case 3:
                mRemoteUid = Long.parseLong(s);
                onRejoinChannelSuccess("0", Long.parseLong(s), 0);
                XLog.error(TAG, "重连成功-！");
                break;
            case 4:
                XLog.error(TAG, "用户状态异常！");
                break;
            case 100:
                XLog.error(TAG, "用户关闭音频发送！");
                Bundle bundle = new Bundle();
                // An empty s leaves UID out of the bundle rather than failing in parseLong.
                if (!TextUtils.isEmpty(s)) {
                    bundle.putLong("UID", Long.parseLong(s));
                }
                bundle.putInt("TRACK", 2);
                onLiveEvent(5205, bundle);
                break;
            case 101:
                XLog.error(TAG, "用户开启音频发送！");
                Bundle bundle1 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle1.putLong("UID", Long.parseLong(s));
                }
                onLiveEvent(5204, bundle1);
                break;
            case 102:
                Bundle bundle2 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle2.putLong("UID", Long.parseLong(s));
                }
                onLiveEvent(5304, bundle2);
                break;
            case 103:
                Bundle bundle3 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle3.putLong("UID", Long.parseLong(s));
                }
                onLiveEvent(5305, bundle3);
                break;
            case 104:
                Bundle bundle4 = new Bundle();
                bundle4.putLong("UID", Long.parseLong(s));
                break;
            case 105:
                XLog.error(TAG, "用户发送音频的丢包率较高！");
                Bundle bundle5 = new Bundle();
                bundle5.putLong("UID", Long.parseLong(s));
                break;
            case 115:
                XLog.error(TAG, "用户接收音频的丢包率较高！");
                break;
            case 200:
                XLog.error(TAG, "用户关闭视频发送！");
                Bundle bundle6 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle6.putLong("UID", Long.parseLong(s));
                }
                bundle6.putInt("TRACK", 1);
                onLiveEvent(5201, bundle6);
                break;
            case 201:
                Bundle bundle7 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle7.putLong("UID", Long.parseLong(s));
                }
                onLiveEvent(5200, bundle7);
                break;
            case 202:
                Bundle bundle8 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle8.putLong("UID", Long.parseLong(s));
                }
                onLiveEvent(5300, bundle8);
                break;
            case 203:
                Bundle bundle9 = new Bundle();
                if (!TextUtils.isEmpty(s)) {
                    bundle9.putLong("UID", Long.parseLong(s));
                }
                onLiveEvent(5301, bundle9);
                break;
            case 204:
                XLog.error(TAG, "用户发送视频正常！");
                Bundle bundle10 = new Bundle();
                bundle10.putLong("UID", Long.parseLong(s));
                break;
            case 205:
                XLog.error(TAG, "用户发送视频丢包率较高！");
                Bundle bundle11 = new Bundle();
                bundle11.putLong("UID", Long.parseLong(s));
                break;
            case 215:
                XLog.error(TAG, "用户接收音频丢包率较高！");
                break;
            default:
                break;
        }
    }

    /**
     * Same filtering as onRemoteAudioError, but the event 5010 carries TRACK 1 for video.
     */
    @Override
    public void onRemoteVideoError(@NonNull String s, int i, Throwable throwable) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{s, new Integer(i), throwable}, this, perfEntry, false, 44, new Class[]{String.class, Integer.TYPE, Throwable.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{s, new Integer(i), throwable}, this, perfEntry, false, 44, new Class[]{String.class, Integer.TYPE, Throwable.class}, Void.TYPE);
            return;
        }
        if (!isInteractAvaiable(Long.parseLong(s))) {
            muteUserByUid(Long.parseLong(s), true);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("UID", Long.parseLong(s));
        bundle.putInt("TRACK", 1);
        onPushEvent(5010, bundle);
    }

    /**
     * Passes the sizes on with elapsed 0; onFirstRemoteVideoFrame then applies the interaction
     * filter.
     */
    @Override
    public void onRemoteVideoFirstFrameRendered(@NonNull String s, int i, int i2) {
        if (ShPerfA.perf(new Object[]{s, new Integer(i), new Integer(i2)}, this, perfEntry, false, 45, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).on) {
            return;
        }
        onFirstRemoteVideoFrame(Long.parseLong(s), i, i2, 0);
    }

    /**
     * Uses a 30000 threshold on the video delay: 30000 posts 5311 and 30001 posts 5310.
     */
    @Override
    public void onRemoteVideoStats(@NonNull String s, @NonNull RemoteVideoStats videoStats) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{s, videoStats}, this, perfEntry, false, 46, new Class[]{String.class, RemoteVideoStats.class}, Void.TYPE)[0]) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("UID", Long.parseLong(s));
        bundle.putInt("TRACK", 1);
        if (videoStats.delay <= 30000) {
            onPushEvent(5311, bundle);
        } else {
            onPushEvent(5310, bundle);
        }
    }

    /**
     * Asks the host for a token through event 5015.
     */
    public void onRequestToken() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 47, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 47, new Class[0], Void.TYPE);
            return;
        }
        onPushEvent(5015, null);
    }

    public void onSuccess(String url) {
    }

    /**
     * The engine's success value is cast to String, so any other type throws ClassCastException;
     * null passes through.
     */
    @Override
    public void onSuccess(Object s) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{s}, this, perfEntry, false, 50, new Class[]{Object.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{s}, this, perfEntry, false, 50, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        onSuccess((String) s);
    }

    /**
     * Second half of the remove-then-add cycle. It acts only when mPushUrl is set, url matches
     * mPendingPushUrl, and the state is past JOINING. It then adds mPushUrl, which may differ from
     * the removed URL, and records it as last.
     */
    public void onStreamUnpublished(String url) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{url}, this, perfEntry, false, 49, new Class[]{String.class}, Void.TYPE)[0]) {
            return;
        }
        XLog.info(TAG, "onStreamUnpublished:" + url);
        if (TextUtils.isEmpty(mPushUrl)) {
            return;
        }
        if (!TextUtils.equals(mPendingPushUrl, url)) {
            return;
        }

        if (mJoinState == JOIN_STAT_NONE || mJoinState == JOIN_STAT_JOINING) {
            return;
        }

        if (mRtcEngine != null) {
            mRtcEngine.addPublishStreamUrl(mPushUrl, true, this);
        }
        mLastPushUrl = mPushUrl;
        mPendingPushUrl = null;
    }

    /**
     * Passes the expiring token to the host as event 5014 under TOKEN.
     */
    public void onTokenPrivilegeWillExpire(String token) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{token}, this, perfEntry, false, 52, new Class[]{String.class}, Void.TYPE)[0]) {
            return;
        }
        Bundle tokenBundle = new Bundle();
        tokenBundle.putString("TOKEN", token);
        onPushEvent(5014, tokenBundle);
    }

    /**
     * Sets metadata to what ExoCacheUtils.buildString returns for a builder seeded with "E:", then
     * hands the object to onSettingParams; transcodeStream uses "S:" in the same place.
     */
    public void onTranscodingUpdated() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 53, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 53, new Class[0], Void.TYPE);
            return;
        }
        liveTranscoding.metadata = ExoCacheUtils.buildString(new StringBuilder("E:"));
        onSettingParams(liveTranscoding);
        XLog.info(TAG, "onTranscodingUpdated");
    }

    /**
     * Users that are not interacting are muted and stop here. Interacting users are unmuted, and
     * onFirstRemoteVideoReady runs before the superclass hears of the join. The final assignment
     * is skipped when uid equals the local mUid.
     */
    @Override
    public void onUserJoined(long uid, int elapsed) {
        if (ShPerfA.perf(new Object[]{new Long(uid), new Integer(elapsed)}, this, perfEntry, false, 54, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE).on) {
            return;
        }
        if (!isInteractAvaiable(uid)) {
            muteUserByUid(uid, true);
            return;
        }
        muteUserByUid(uid, false);
        onFirstRemoteVideoReady(uid);
        super.onUserJoined(uid, elapsed);
        XLog.info(TAG, "onUserJoined:" + uid);
        if (uid == mUid) {
            return;
        }
        mRemoteUid = uid;
    }

    /**
     * Ignores users that are not interacting. Otherwise it posts 5007 with the converted REASON
     * and the uid, sets mRemoteUid to Integer.MIN_VALUE, and queues removeRemoteUser behind that
     * event on the main thread.
     */
    @Override
    public void onUserOffline(final long uid, int reason) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Long(uid), new Integer(reason)}, this, perfEntry, false, 55, new Class[]{Long.TYPE, Integer.TYPE}, Void.TYPE)[0]) {
            return;
        }
        if (!isInteractAvaiable(uid)) {
            return;
        }
        super.onUserOffline(uid, reason);
        XLog.info(TAG, "onUserOffline:" + uid + " ,reason:" + reason);
        Bundle bundle = new Bundle();
        bundle.putInt("REASON", convertToWrapperReason(reason));
        bundle.putLong("UID", uid);
        onPushEvent(5007, bundle);
        // Integer.MIN_VALUE is the value addPublishUrl(true) and isInteractAvaiable test for no
        // remote user.
        mRemoteUid = Integer.MIN_VALUE;
        mHandler.post(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                long startTime = SystemClock.currentThreadTimeMillis();
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    TraceMonitor.begin("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$4", "runnable");
                }
                removeRemoteUser(uid);
                if (onMainThread) {
                    TraceMonitor.end("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$4", "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$4");
            }
        });
    }

    /**
     * Only stream type 0 is reported, as 1005 with width and height; other types are ignored.
     */
    public void onVideoSizeChanged(int streamType, int width, int height, int rotate) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Integer(streamType), new Integer(width), new Integer(height), new Integer(rotate)}, this, perfEntry, false, 56, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Integer(streamType), new Integer(width), new Integer(height), new Integer(rotate)}, this, perfEntry, false, 56, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }

        if (streamType == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("VIDEO_WIDTH", width);
            bundle.putInt("VIDEO_HEIGHT", height);
            onPushEvent(1005, bundle);
        }
    }

    @Override
    public void onWarning(int warn) {
        if (ShPerfA.perf(new Object[]{new Integer(warn)}, this, perfEntry, false, 57, new Class[]{Integer.TYPE}, Void.TYPE).on) {
            return;
        }
        super.onWarning(warn);
        XLog.info(TAG, "onWarning:" + warn);
    }

    /**
     * Local: builds a new effect view with the video config and the shared push config, and
     * installs callbacks that feed captured frames and the first render to the engine. Remote:
     * wraps a new remote view and registers its videoView with mRtcEngine, which must not be null
     * here. Returns the view to insert.
     */
    public View prepareRtcVideo(long uid, boolean local) {
        if (perfEntry != null) {
            final Object[] perf = ShPerfB.perf(new Object[]{new Long(uid), new Byte(local ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 58, new Class[]{Long.TYPE, Boolean.TYPE}, View.class);
            if ((boolean) perf[0]) {
                return (View) perf[1];
            }
        }
        XLog.info(TAG, "prepareRtcVideo: " + local + " ,channelName:" + uid + " use: " + useSelfCapture);
        if (local) {
            mLocalView = new SSZEffectCloudVideoView(mContext, true, cameraType);
            // A default LiveStreamingConfigEntity is created when none was given, so
            // createVideoConfig always gets a config.
            if (mConfig == null) {
                mConfig = new LiveStreamingConfigEntity();
            }
            SSZVideoConfig config = CommonUtilsKt.createVideoConfig(mContext, mConfig);
            mLocalView.setVideoConfig(config);
            if (mPushConfig == null) {
                mPushConfig = new SSZLivePushConfig();
                mPushConfig.setPauseFlag(1);
                mPushConfig.setPauseImg(mPauseBitmap);
                if (mConfig != null) {
                    mPushConfig.setVideoResolution(mConfig.getVideo_resolution());
                }
            }
            mLocalView.setConfig(mPushConfig);
            mLocalView.setUpFixConfig(mPushConfig);
            // Applies the current pause bitmap to the new view as well, because an existing
            // mPushConfig is reused unchanged.
            if (mPauseBitmap != null) {
                mLocalView.updatePauseImage(mPauseBitmap);
            }

            mLocalView.setPushSourceCallback(new SSZPushSource.PushSourceCallback() {

                public static IAFz3z perfEntry;

                @Override
                public int encodeColorFormat() {
                    return 39;
                }

                // Audio and SEI frames from the capture source are not forwarded by this callback.
                @Override
                public void onGetAudioFrame(SSZAVFrame.SSZAudioFrame audioFrame) {
                }

                @Override
                public void onGetSeiFrame(SSZAVFrame.SSZSeiFrame seiFrame) {
                }

                // Sends each captured frame to the engine as an external frame, with the device's
                // current rotation and a System.nanoTime timestamp; with useSelfCapture set, this
                // is the engine's video input.
                @Override
                public void onGetVideoFrame(SSZAVFrame.SSZVideoFrame videoFrame) {
                    if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{videoFrame}, this, perfEntry, false, 4, new Class[]{SSZAVFrame.SSZVideoFrame.class}, Void.TYPE)[0]) {
                        return;
                    }
                    if (mRtcEngine != null) {
                        mRtcEngine.pushExternalVideoFrame(videoFrame.avData, videoFrame.width, videoFrame.height,
                                SSZCommonUtils.getMobileRotation(mContext.getApplicationContext()), System.nanoTime());
                    }
                }
            });
            mLocalView.setPushSourceRenderCallback(new SSZPushSource.PushSourceRenderCallback() {

                public static IAFz3z perfEntry;

                // The first rendered local frame becomes events 1004 and 1007 through
                // onLocalVideoFirstFrameRendered.
                @Override
                public void onFirstFrameAvailable(int width, int height) {
                    if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Integer(width), new Integer(height)}, this, perfEntry, false, 1, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)[0]) {
                        return;
                    }
                    onLocalVideoFirstFrameRendered(width, height);
                }
            });
        } else {
            mRemoteView = new MMCRtcRemoteView(mContext);
            // Marks the view as attached before its videoView is registered with the engine.
            mRemoteView.attached = true;
            mRtcEngine.setupRemoteVideoView(mRemoteView.videoView);
        }
        return local ? mLocalView : mRemoteView.videoView;
    }

    private void muteUserByUid(final long uid, final boolean mute) {

    }

    /**
     * Clears both uids and the failure count, drops every queued Handler message (events, retries
     * and polls), marks polling closed and disables encoding; mJoinState is left unchanged.
     */
    public void reset() {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 61, new Class[0], Void.TYPE)[0]) {
            return;
        }
        mUid = Long.MIN_VALUE;
        mRemoteUid = Long.MIN_VALUE;
        mNetworkdFailTimes = 0;
        // The null token removes all callbacks and messages on mHandler, not only this class's
        // runnables.
        mHandler.removeCallbacksAndMessages(null);
        closeStatus();
        setJoinState(false);
    }

    /**
     * Maps the joined flag to encoding on or off; nothing happens while no local view exists.
     */
    private void setJoinState(boolean joinState) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Byte(joinState ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 64, new Class[]{Boolean.TYPE}, Void.TYPE)[0]) {
            return;
        }
        XLog.info(TAG, "setJoinState uid:" + joinState);
        if (joinState) {
            if (mLocalView != null) {
                mLocalView.enableEncoding();
            }
        } else {
            if (mLocalView != null) {
                mLocalView.disableEncoding();
            }
        }
    }

    /**
     * One SEI object reused by every sendTimestampBySei call, so each send overwrites its ts and
     * type.
     */
    public SSZCommonSei sei = new SSZCommonSei();

    /**
     * Serializes the SEI with the shared Gson, stamped with the timestamp and type 1, and sends
     * the JSON bytes; getBytes uses the platform default charset, which is UTF-8 on Android.
     */
    public void sendTimestampBySei(long timestamp) {
        if (ShPerfA.perf(new Object[]{new Long(timestamp)}, this, perfEntry, false, 63, new Class[]{Long.TYPE}, Void.TYPE).on) {
            return;
        }

        sei.setTs(timestamp);
        sei.setType(1);
        String msg = GsonHolder.GSON.toJson(sei);
        XLog.info(TAG, "SEI: " + msg);
        sendMessageByMetadataObserver(msg.getBytes());
    }

    /**
     * Hands the bytes to setMediaMetadata under 242; with no engine the message is dropped
     * silently.
     */
    @SuppressLint("Range")
    public void sendMessageByMetadataObserver(byte[] message) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{message}, this, perfEntry, false, 62, new Class[]{byte[].class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{message}, this, perfEntry, false, 62, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        if (mRtcEngine != null) {
            mRtcEngine.setMediaMetadata(242, null, message);
        }
    }

    public SSZCloudVideoView getLocalView() {
        return mLocalView;
    }

    /**
     * One shared instance, so removeCallbacks in closeStatus, collectStatus and status finds the
     * queued poll.
     */
    private Runnable onNetStatusRunnable = new Runnable() {
        public static IAFz3z perfEntry;

        @Override
        public void run() {
            if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1, new Class[0], Void.TYPE)[0]) {
                return;
            }
            long startTime = SystemClock.currentThreadTimeMillis();
            boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
            if (onMainThread) {
                TraceMonitor.begin("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$6", "runnable");
            }
            status();
            if (onMainThread) {
                TraceMonitor.end("run", "com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$6", "runnable");
            }
            CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/szpushwrapper/AbstractMMCLivePushMananger$6");
        }
    };

    /**
     * Builds one stats Bundle for onNetStatus, and then re-posts itself every 2000 ms. GOP is
     * reported as 2, and drop, cache and jitter as 0; the other values come from mStatsManager and
     * the battery level.
     */
    private void status() {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 67, new Class[0], Void.TYPE)[0]) {
            return;
        }
        Bundle status = new Bundle();
        status.putInt("NET_SPEED", mStatsManager.getTxNetworkSpeed());
        status.putInt("VIDEO_FPS", mStatsManager.getEncodedVideoFps());
        status.putInt("VIDEO_GOP", 2);
        status.putInt("VIDEO_BITRATE", mStatsManager.getVideoSendBitrate());
        status.putInt("AUDIO_BITRATE", mStatsManager.getAudioSendBitrate());
        status.putInt("VIDEO_DROP", 0);
        status.putInt("AUDIO_DROP", 0);
        status.putInt("VIDEO_CACHE", 0);
        status.putInt("AUDIO_CACHE", 0);
        status.putCharSequence("SERVER_IP", mStatsManager.getServerIp(mPushUrl));
        status.putCharSequence("SERVER_INFO", "");
        status.putCharSequence("CPU_USAGE", mStatsManager.getCpuUsageFormat());
        status.putInt("VIDEO_WIDTH", mStatsManager.getPushVideoWidth());
        status.putInt("VIDEO_HEIGHT", mStatsManager.getPushVideoHeight());
        status.putString("AUDIO_PLAY_INFO", mStatsManager.getAudioInfo());
        status.putString("VIDEO_PLAY_INFO", mStatsManager.getVideoInfo());
        status.putInt("SEND_LOSS_RATE", mStatsManager.getSendLossRate());
        status.putInt("RECV_LOSS_RATE", mStatsManager.getRecvLossRate());
        status.putInt("GATEWAY_RTT", mStatsManager.getGatewayRtt());
        status.putInt("LAST_MILE_DELAY", mStatsManager.getLastMileDelay());
        int batteryLevel = BatteryInfo.getBatteryLevel();
        status.putInt("BATTERY", batteryLevel);

        status.putInt("NET_JITTER", 0);

        status.putLong("RTC_VIDEO_SENT", mStatsManager.getVideoSent());
        status.putLong("RTC_VIDEO_LOST", mStatsManager.getVideoLost());
        status.putLong("RTC_AUDIO_SENT", mStatsManager.getAudioSent());
        status.putLong("RTC_AUDIO_LOST", mStatsManager.getAudioLost());

        onNetStatus(status);

        // The next poll is posted first; if closeStatus ran meanwhile, the locked check below
        // removes that post, so polling stops after at most one more report.
        if (mHandler != null) {
            mHandler.postDelayed(onNetStatusRunnable, 2000);
        }

        if (isCloseStatus) {
            // closeStatus is synchronized on this instance, so the flag is re-read under the same
            // lock before the post is cancelled.
            synchronized (this) {
                if (isCloseStatus) {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(onNetStatusRunnable);
                    }
                }
            }
        }
    }

    /**
     * Must be called before joinChannel, which derives the server URL from this value.
     */
    public void setmJoinUrl(String mJoinUrl) {
        this.mJoinUrl = mJoinUrl;
    }

    public String getMJoinUrl() {
        return mJoinUrl;
    }

    /**
     * The argument is the remote uid, as onUserOffline passes it. The method releases the engine's
     * remote view, removes the container view, and goes back to a single full-frame layout.
     */
    public void removeRemoteUser(long packageName) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Long(packageName)}, this, perfEntry, false, 59, new Class[]{Long.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Long(packageName)}, this, perfEntry, false, 59, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        removeRtcVideo(packageName, false);
        if (mContainer != null) {
            mContainer.removeInteractView(packageName);
        }
        transcodeStream(true);
    }

    /**
     * local selects whether the engine's local or remote view is released.
     */
    public void removeRtcVideo(long packageName, boolean local) {
        if (ShPerfA.perf(new Object[]{new Long(packageName), new Byte(local ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 60, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE).on) {
            return;
        }
        if (local) {
            if (mRtcEngine != null) {
                mRtcEngine.releaseLocalVideoView();
            }
        } else {
            if (mRtcEngine != null) {
                mRtcEngine.releaseRemoteVideoView();
            }
        }
    }

    /**
     * Adds the remote view only when the container already reports an interact view for uid. The
     * view goes in at index 0 and uid is recorded as mRemoteUid.
     */
    private void setUpRemoteVideo(final long uid) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Long(uid)}, this, perfEntry, false, 65, new Class[]{Long.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Long(uid)}, this, perfEntry, false, 65, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        if (isInteractViewAvaiable(uid)) {
            if (mContainer != null) {
                View view = prepareRtcVideo(uid, false);
                mContainer.addInteractView(view, uid, 0);
                mRemoteUid = uid;
            }
        }
    }

    /**
     * Stops the local capture source, passing true; the channel and the publish are untouched.
     */
    public void stop() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 68, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 68, new Class[0], Void.TYPE);
            return;
        }
        XLog.info(TAG, "stop: ");
        if (mLocalView != null) {
            XLog.info(TAG, "stopSource: ");
            mLocalView.stopSource(true);
        }
    }

    /**
     * Logs the request with the token masked and returns 0.
     */
    public int switchChannel(String token, String channelName) {
        AFz2aModel perf = ShPerfA.perf(new Object[]{token, channelName}, this, perfEntry, false, 69, new Class[]{String.class, String.class}, Integer.TYPE);
        if (perf.on) {
            return (int) perf.result;
        }
        XLog.info(TAG, "switchChannel: token: " + (token == null ? "null" : "***") + " ,channelName:" + channelName);
        return 0;
    }

    /**
     * Requires mConfig. It recomputes bitrate, fps, GOP, size and watermarks, then sends either a
     * full-frame local layout or a top/bottom split with mRemoteUid to the engine as JSON.
     * Afterwards it tags metadata with "S:" and passes the object to onSettingParams.
     */
    public void transcodeStream(boolean mainStreamDefaultImage) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{new Byte(mainStreamDefaultImage ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 70, new Class[]{Boolean.TYPE}, Void.TYPE)[0]) {
            return;
        }
        XLog.info(TAG, "transcodeStream ");
        liveTranscoding.videoBitrate = mConfig.getVideo_bitrate_pin();
        liveTranscoding.videoFramerate = mConfig.getVideo_fps();
        // The config's GOP is scaled by fps to get frames, for example 2 × 30 = 60.
        liveTranscoding.videoGop = mConfig.getVideo_encode_gop() * mConfig.getVideo_fps();
        liveTranscoding.width = SSZCommonUtils.getWidthByResolutionIndex(mConfig.getVideo_resolution());
        liveTranscoding.height = SSZCommonUtils.getHeightByResolutionIndex(mConfig.getVideo_resolution());
        // Metadata is cleared before serialization so the JSON does not carry a tag from an
        // earlier call; Gson leaves null fields out by default.
        liveTranscoding.metadata = null;
        ArrayList<Watermark> watermarks = new ArrayList<>();
        // The local watermark is added before the remote one; missing ones are left out.
        if (mConfig.getLocalWatermark() != null) {
            watermarks.add(mConfig.getLocalWatermark());
        }
        if (mConfig.getRemoteWatermark() != null) {
            watermarks.add(mConfig.getRemoteWatermark());
        }
        liveTranscoding.backgroundImageArray = watermarks;
        // The split is used only when the caller allows it and the container holds a view for
        // mRemoteUid; every other case falls back to the local-only layout.
        if (!mainStreamDefaultImage && mContainer != null && mContainer.hasInteractView(mRemoteUid)) {
            XLog.info(TAG, "transcodeStream " + mUid + " ,remote:" + mRemoteUid);
            HashSet<LiveTranscoding.TranscodingUser> users = new HashSet<>();
            LiveTranscoding.TranscodingUser primary = new LiveTranscoding.TranscodingUser();
            primary.uid = String.valueOf(mUid);
            primary.x = 0;
            primary.y = 0;
            primary.width = SSZCommonUtils.getWidthByResolutionIndex(mConfig.getVideo_resolution());
            // Each half gets height / 2 with integer division. For height 1280, local takes y 0 to
            // 640 and remote starts at y 640 with 640 rows; for 1279, each gets 639.
            primary.height = SSZCommonUtils.getHeightByResolutionIndex(mConfig.getVideo_resolution()) / 2;
            primary.audioChannel = 0;
            primary.zOrder = 0;
            users.add(primary);

            LiveTranscoding.TranscodingUser secondary = new LiveTranscoding.TranscodingUser();
            secondary.uid = String.valueOf(mRemoteUid);
            secondary.x = 0;
            secondary.y = SSZCommonUtils.getHeightByResolutionIndex(mConfig.getVideo_resolution()) / 2;
            secondary.width = SSZCommonUtils.getWidthByResolutionIndex(mConfig.getVideo_resolution());
            secondary.height = SSZCommonUtils.getHeightByResolutionIndex(mConfig.getVideo_resolution()) / 2;
            secondary.audioChannel = 0;
            // zOrder 1 puts the remote user above the local one where they overlap.
            secondary.zOrder = 1;
            users.add(secondary);

            liveTranscoding.setUsers(users);
            try {
                String value = new Gson().toJson(liveTranscoding);
                JSONObject jsonObject = new JSONObject(value);
                if (mRtcEngine != null) {
                    mRtcEngine.setLiveTranscoding(jsonObject, null);
                }
                XLog.info(TAG, "setLiveTranscoding : " + value);
            } catch (JSONException e) {
                printStackTrace(e);
            }
        } else {
            XLog.info(TAG, "transcodeStream with local");
            HashSet<LiveTranscoding.TranscodingUser> users = new HashSet<>();
            LiveTranscoding.TranscodingUser primary = new LiveTranscoding.TranscodingUser();
            primary.uid = String.valueOf(mUid);
            primary.x = 0;
            primary.y = 0;
            primary.width = SSZCommonUtils.getWidthByResolutionIndex(mConfig.getVideo_resolution());
            primary.height = SSZCommonUtils.getHeightByResolutionIndex(mConfig.getVideo_resolution());
            primary.audioChannel = 0;
            primary.zOrder = 0;
            users.add(primary);
            liveTranscoding.setUsers(users);
            try {
                String value = new Gson().toJson(liveTranscoding);
                JSONObject jsonObject = new JSONObject(value);
                if (mRtcEngine != null) {
                    mRtcEngine.setLiveTranscoding(jsonObject, null);
                }
                XLog.info(TAG, "setLiveTranscoding : " + value);
            } catch (JSONException e) {
                printStackTrace(e);
            }
        }
        // The "S:" tag is set only after the engine JSON is built, so it reaches onSettingParams
        // and not the engine.
        liveTranscoding.metadata = ExoCacheUtils.buildString(new StringBuilder("S:"));
        onSettingParams(liveTranscoding);
    }
}
