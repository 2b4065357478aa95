/*
 * Drives a native playback engine from Java. Each public call either runs the matching native
 * method at once or becomes a message or runnable on one player looper thread. Calls sent through
 * that looper reach native one at a time, in queue order. Flags read from configuration and
 * experiment caches at construction choose which path each operation takes. The native side
 * reports back through onPlayEvent and onNetStatus, which update progress and the log prefix,
 * filter SEI events and split per-stream statistics before forwarding to two optional listeners,
 * some on the main thread. Render targets (a caller surface, an offscreen render or a placeholder
 * dummy) are tracked here and released on stop or release according to ownership.
 */
package com.velviria.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.velviria.player.common.MMCAttributes;
import com.velviria.player.common.MMCDefine;
import com.velviria.player.common.MMCRenderSurface;
import com.velviria.player.config.MMCConfig;
import com.velviria.player.config.MMCConfigManager;
import com.velviria.player.decoder.HdrUtils;
import com.velviria.player.log.MMCLogDelegate;
import com.velviria.player.render.OuterRenderer;
import com.velviria.player.render.SurfaceRender;
import com.velviria.player.utils.MMCCpuThreadPool;
import com.velviria.player.utils.MMCHandlerThreadPool;
import com.velviria.player.utils.MMCSPABTestUtilsV2;
import com.velviria.player.videoRender.DummySurface;
import com.velviria.player.videoRender.DummySurfaceV2;
import com.dalveren.app.application.AppContextHolder;
import com.dalveren.app.asm.fix.loadlibrary.LoadLibraryFixHelper;
import com.dalveren.app.asm.anr.threadpool.ThreadPoolDispatcher;
import com.dalveren.app.util.ContextHelper;
import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public class MMCPlayerNative {

    public static final int RELEASE_VERSION = 316;
    private static final String TAG = "MMCPlayerNative";
    /**
     * Statistic keys copied, one value per stream, into each heartbeat entry by
     * handleFullPathReport; any other key in the stats map is left out of those entries.
     */
    private static final ArrayList<String> full_path_keys;
    /**
     * Set only after both libraries load. It is volatile so the unlocked check in tryLoadMMCPlaySo
     * and the public getter see a load that finished on a pool thread.
     */
    private static volatile boolean isMMCPlayerSoLoaded;

    static {
        // This block runs before the one below, and it only queues the load. The loading task runs
        // on a CPU pool thread, so the class can be used before the libraries are in.
        if (!MMCSPABTestUtilsV2.disableLoadSoInStaticField()) {
            tryLoadMMCPlaySo();
        }
    }

    /**
     * Written on the player thread by PLAYER_INIT from HdrUtils; it is static, so the last player
     * to initialize sets it for every instance.
     */
    private static boolean supportHdr10;

    static {
        supportHdr10 = false;
        full_path_keys = new ArrayList<>(Arrays.asList("a_bitrate_in", "a_bitrate_out", "a_fps_in", "a_fps_out", "coding_type", "frame_buffer", "height_in", "height_out", "ip", "lags", "event_ts", "stream_id", "terminal_type", "transmission_type", "v_bitrate_in", "v_bitrate_out", "v_fps_in", "v_fps_out", "cdn", "width_in", "width_out"));
    }

    /**
     * Target last handed to native by setRenderSurfaceInternal or by the offscreen branch of
     * prepareInternal. A non-null value makes prepareInternal skip the placeholder, and makes
     * setRenderTargetView wait when a different surface replaces it.
     */
    private Surface mSurface = null;
    /**
     * Placeholder target created lazily by prepareInternal or createDecoder when no real surface
     * exists. setRenderSurfaceInternal falls back to it for a null surface, and releaseDummyThread
     * frees it.
     */
    private Surface mDummySurface = null;
    /**
     * SEI payload types; only SEI_SPECIAL_MSG is read, as the one type forwarded while SEI
     * filtering is on.
     */
    private final int SEI_USER_DATA_UNREGISTERED = 5;
    private final int SEI_SPECIAL_MSG = 242;
    /**
     * Message codes for PlayHandler. They must stay distinct, because removeMessages with a code
     * drops every pending message carrying that code.
     */
    private final int PLAYER_STOP = 1;
    private final int PLAYER_RELEASE = 2;
    private final int PLAYER_SEEK = 3;
    private final int PLAYER_SET_SURFACE = 4;
    private final int PLAYER_PAUSE = 5;
    private final int PLAYER_PLAY = 6;
    private final int PLAYER_RESUME = 7;
    private final int PLAYER_CREATE = 8;
    private final int PLAYER_SET_CONFIG = 9;
    private final int PLAYER_PREPARE = 16;
    private final int PLAYER_INIT = 17;
    /**
     * Handle of the native player, passed to every native call. It stays 0 until PLAYER_CREATE
     * runs on the player thread, or until createContext runs inline when creation is synchronous.
     */
    private long mNativeContext = 0;
    /**
     * Per-operation switches where true routes the call through the player thread. They default to
     * true and are only read from configuration when disableDefaultAsync is set. enableSync covers
     * the calls that have no switch of their own.
     */
    private volatile boolean releaseAsync = true;
    private volatile boolean seekAsync = true;
    private volatile boolean pauseAsync = true;
    private volatile boolean setSurfaceAsync = true;
    private volatile boolean playAsync = true;
    private volatile boolean resumeAsync = true;
    /**
     * When true, the player is created inline in the constructor, cache keys go straight to native
     * and surface messages jump to the front of the queue.
     */
    private volatile boolean disableCreateAsync = false;
    private volatile boolean enableSync = true;
    private volatile boolean releaseDummyThreadDisable = false;
    private volatile boolean disableDefaultAsync = false;
    /**
     * When true, setRenderSurfaceInternal passes a null surface to native unchanged instead of
     * putting the dummy surface in its place.
     */
    private volatile boolean enableUseDummyPlaceJava = false;
    /**
     * Selects where getCurrentPosition reads from; setPlayerConfig can turn it off for one scene
     * id.
     */
    private volatile boolean enableProgressFix = false;
    /**
     * When true, PLAYER_STOP keeps the dummy surface and it is freed only at release.
     */
    private volatile boolean enableReleaseDummyThreadDelayed = false;
    /**
     * Playback position in microseconds taken from progress events on the JNI thread. It is
     * volatile because getCurrentPosition reads it on the caller's thread; it is 0 before any
     * event and -1 after an unparsable one.
     */
    private volatile long currentPts;
    /**
     * Log prefix built from event 2028; it is empty until that event arrives.
     */
    private String playerCtx = "";
    /**
     * Main-thread handler for listener notifications and for releaseAndDetach; release sets it to
     * null.
     */
    private Handler mHandler;
    private MMCHandlerThreadPool.ReuseHandlerThread mHandlerThread;
    private PlayHandler mPlayerHandler;
    private MMCDefaultPlayEventListener mDefaultPlayEventListener;
    private MMCMediaPlayer.PlayEventListener mPlayListener;
    /**
     * Offscreen SurfaceRender, created on PLAYER_INIT only when useOffscreen is set. Its surface
     * becomes the decode target, and renderSurface is attached to it as an output.
     */
    private SurfaceRender render = null;
    private Surface renderSurface = null;
    /**
     * Fallback target built in prepareInternal when no dummy surface could be made and the
     * fix-render flag is on; it is destroyed on release.
     */
    private SurfaceRender fakeRender = null;
    private MMCFrameListener mFrameListener;
    /**
     * Guards the handshake in which setRenderTargetView waits until the player thread sets
     * isSurfaceMessageProcessed and notifies.
     */
    private final Object surfaceLock = new Object();
    private boolean isSurfaceMessageProcessed;
    /**
     * Passed with every native target change. It also makes setRenderTargetView block while a
     * surface is replaced. It is on unless configuration disables it.
     */
    private boolean syncSetSurface = false;
    private boolean enableFullPathTracking = false;
    /**
     * Set by setDataSource after the data-source call is queued. prepareInternal, setPlayerConfig,
     * notifyPlayInfo and onNetStatus read it.
     */
    private boolean isLive = false;
    private boolean enableSeiFilter = false;
    /**
     * Local play flag updated at once by play, resume, pause, stop and release, before any queued
     * native call runs; isPlay combines it with the native state.
     */
    private boolean isPlaying = false;
    private boolean disableNewIsPlay = false;
    /**
     * When true, stop on a reused core player and release both call Surface.release on mSurface.
     * Only the queued path of setRenderTargetView sets it.
     */
    private boolean ownsSurface;
    private boolean useOffscreen = false;
    private boolean reusedCoreplayer = false;

    private MMCPlayerNative() {
        this(false);
    }

    private MMCPlayerNative(boolean useOffScreen) {
        disableNewIsPlay = MMCConfigManager.getBooleanForKey("disable_new_isplay");
        this.useOffscreen = useOffScreen;
        MMCLogDelegate.d("MMCPlayerNative", "useOffscreen:" + useOffScreen);
        enableProgressFix = MMCSPABTestUtilsV2.enableProgressFix();
        // If anything below throws, both handler fields become null, so the public methods take
        // their direct native path and createDecoder does nothing. The native player is then
        // created right away on the calling thread.
        try {
            if (!MMCHandlerThreadPool.isPoolEnabled()) {
                // Unpooled thread named PlayerHandler plus a random suffix from 0 to 999. It is
                // wrapped so that release can treat it like a pooled thread.
                HandlerThread handlerThread = new HandlerThread("PlayerHandler" + kotlin.random.Random.Default.nextInt(1000));
                startThreadWithFallback(handlerThread);
                mHandlerThread = new MMCHandlerThreadPool.ReuseHandlerThread(handlerThread);
            } else {
                MMCLogDelegate.d(TAG, "get handler thread from pool");
                mHandlerThread = MMCHandlerThreadPool.getInstance()
                        .acquire(
                                MMCHandlerThreadPool.Type.HEAVY);
            }
            mPlayerHandler = new PlayHandler(mHandlerThread.getLooper());
            // INIT is queued first, so the offscreen render exists and HDR support is known before
            // CREATE or any later message runs.
            mPlayerHandler.sendEmptyMessage(PLAYER_INIT);

            // These flags are read before sendCreateMsg because disableCreateAsync decides whether
            // creation is queued or done inline.
            disableCreateAsync = MMCConfigManager.getBooleanForKey("mmc_android_disable_create_async");
            disableDefaultAsync = MMCConfigManager.getBooleanForKey("mmc_android_disable_operation_asnyc");
            enableFullPathTracking = MMCConfigManager.getBooleanForKey("mmc_enable_full_path_tracking");
            enableUseDummyPlaceJava = MMCConfigManager.getBooleanForKey("mmc_enable_use_dummy_place_java");
            enableReleaseDummyThreadDelayed = MMCConfigManager.getBooleanForKey("enable_release_dummy_thread_dealyed");

            sendCreateMsg();
            // Only with disableDefaultAsync set are the per-operation switches read from
            // configuration; otherwise every one of them stays true.
            if (disableDefaultAsync) {
                releaseAsync = MMCConfigManager.getBooleanForKey("mmc_android_release_async");
                seekAsync = MMCConfigManager.getBooleanForKey("mmc_android_seek_async");
                pauseAsync = MMCConfigManager.getBooleanForKey("mmc_android_pause_async");
                setSurfaceAsync = MMCConfigManager.getBooleanForKey("mmc_android_set_surface_async");
                playAsync = MMCConfigManager.getBooleanForKey("mmc_android_play_async");
                resumeAsync = MMCConfigManager.getBooleanForKey("mmc_android_resume_async");
                enableSync = MMCConfigManager.getBooleanForKey("mmc_android_enable_sync");
            }

            // MediaCodec.OnFrameRenderedListener exists only from API 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mFrameListener = new MMCFrameListener();
            }
            releaseDummyThreadDisable = MMCConfigManager.getBooleanForKey("mmc_android_disable_release_dummy");
            syncSetSurface = !MMCConfigManager.getBooleanForKey("mmc_android_disable_sync_set_surface");
            enableSeiFilter = MMCConfigManager.getBooleanForKey("enable_sei_filter");
        } catch (Throwable e) {
            MMCLogDelegate.e("MMCPlayerNative", "create handler error "+e.toString());
            mHandlerThread = null;
            mPlayerHandler = null;
            mNativeContext = createContext(this);
        }
        // Created outside the try, so the main-thread handler exists on both the queued and the
        // fallback path.
        mHandler = new Handler(Looper.getMainLooper());

    }

    public static MMCPlayerNative createNativePlayer(boolean useOffscreen) {
        return new MMCPlayerNative(useOffscreen);
    }

    /**
     * Hands a runnable to an executor. When the async helper is on and can post, the submission
     * itself is posted to the helper's handler as an ExecuteTask. If that post throws, or the
     * helper is off, the runnable goes to the global pool when ThreadPoolDispatcher picks it, and
     * otherwise to the given executor. Failures in submitting are reported, not thrown.
     */
    public static void executeWithFallback(@NonNull ThreadPoolExecutor threadPoolExecutor, @NonNull Runnable runnable) {
        if (com.dalveren.app.asm.anr.threadpool.ExecutorAsyncHelper.isEnabled()
                && com.dalveren.app.asm.anr.threadpool.ExecutorAsyncHelper.canPostAsync()) {
            try {
                com.dalveren.app.asm.anr.threadpool.ExecutorAsyncHelper.handler.post(new ThreadPoolDispatcher.ExecuteTask(threadPoolExecutor, runnable));
            } catch (Throwable throwable) {
                throwable.getMessage();
                try {
                    if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, threadPoolExecutor)) {
                        com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool.executor.execute(runnable);
                    } else {
                        threadPoolExecutor.execute(runnable);
                    }
                } catch (Throwable ex) {
                    com.dalveren.app.apm.ApmReporter.getInstance().reportException(ex);
                }
            }
        } else {
            try {
                if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, threadPoolExecutor)) {
                    com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool.executor.execute(runnable);
                } else {
                    threadPoolExecutor.execute(runnable);
                }
            } catch (Throwable throwable) {
                com.dalveren.app.apm.ApmReporter.getInstance().reportException(throwable);
            }
        }
    }

    /**
     * Checks the global-pool choice first; if that declines, executeWithFallback makes the same
     * check again on its direct path.
     */
    public static void executeThreadWithFallback(ThreadPoolExecutor threadPoolExecutor, Runnable runable) {
        if (ThreadPoolDispatcher.shouldUseGlobalPool(runable, threadPoolExecutor)) {
            com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool.executor.execute(runable);
        } else {
            executeWithFallback(threadPoolExecutor, runable);
        }
    }

    /**
     * Applies the HandlerThread fix when it is enabled. A failure there is reported and the thread
     * is still started.
     */
    public static void startThreadWithFallback(HandlerThread thread) {
        try {
            if (com.dalveren.app.asm.fix.androidx.HandlerThreadFix.isEnabled()) {
                com.dalveren.app.asm.fix.androidx.HandlerThreadFix.fix(thread);
            }
        } catch (Throwable throwable) {
            com.dalveren.app.apm.ApmReporter.getInstance().reportException(throwable);
        }
        thread.start();
    }

    // stack traces are intentionally not printed
    public static void printStackTraceQuietly(Throwable e) {
    }

    /**
     * Tries System.loadLibrary first. On any failure with the load fix enabled, it retries through
     * a shared ReLinker that also loads dependent libraries, using the unwrapped application
     * context, or the raw one if unwrapping gives null. A missing library comes back as
     * UnsatisfiedLinkError. With the fix disabled, the original error propagates.
     */
    public static void loadLibraryWithFallback(String libName) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            if (LoadLibraryFixHelper.isEnabled()) {
                //relinker
                if (LoadLibraryFixHelper.reLinker == null) {
                    // Created once and kept in the helper so later loads reuse it.
                    LoadLibraryFixHelper.reLinker = ReLinker.recursively();
                }
                Context context = ContextHelper.unwrap(AppContextHolder.get());
                if (context == null) {
                    context = AppContextHolder.get();
                }
                LoadLibraryFixHelper.prepare(context);
                try {
                    LoadLibraryFixHelper.reLinker.loadLibrary(context, libName);
                } catch (MissingLibraryException err) {
                    throw new UnsatisfiedLinkError(err.getLocalizedMessage());
                }
            } else {
                throw e;
            }
        }
    }

    /**
     * ffmpegsz is loaded before mmcplayersdk. The flag is set only when both succeed, so a failure
     * of either leaves it false and the next tryLoadMMCPlaySo call queues another attempt. Errors
     * are swallowed because this runs on a pool thread with no caller to report to.
     */
    private static void loadPlaySoOnce() {
        if (isMMCPlayerSoLoaded) {
            return;
        }
        try {
            loadLibraryWithFallback("ffmpegsz");
            loadLibraryWithFallback("mmcplayersdk");

            isMMCPlayerSoLoaded = true;
        } catch (Throwable t) {
            // ignore, the library stays unloaded
        }
    }

    /**
     * Queues the load on the CPU pool and returns without waiting, so isMMCPlayerSoLoaded can
     * still be false just after. The lock covers only the submission; loadPlaySoOnce checks the
     * flag again, so a task that runs after a successful load returns at once.
     */
    public static void tryLoadMMCPlaySo() {
        if (!isMMCPlayerSoLoaded) {
            synchronized (MMCPlayerNative.class) {
                executeThreadWithFallback(MMCCpuThreadPool.get(), MMCPlayerNative::loadPlaySoOnce);
            }
        }
    }

    /**
     * Returns the log prefix from event 2028, not an Android Context.
     */
    public String getContext() {
        return playerCtx;
    }

    public SurfaceRender getRender() {
        return render;
    }

    /**
     * called from jni
     */
    private void onNetStatus(HashMap<String, String> stats) {
        // Runs on the native callback thread. Both listeners get the raw stats; only a live stream
        // with full-path tracking on also yields per-stream heartbeat entries.
        if (mPlayListener != null)
            mPlayListener.onNetStatus(stats);
        if (mDefaultPlayEventListener != null)
            mDefaultPlayEventListener.onNetStatus(stats);
        if (enableFullPathTracking && isLive) {
            onHeartbeat(stats);
        }
    }

    private void onHeartbeat(HashMap<String, String> stats) {
        // heartbeats
        if (mDefaultPlayEventListener != null && !stats.isEmpty() && stats.containsKey("a_fps_in")) {
            ArrayList<HashMap<String, String>> fullPathMaps = handleFullPathReport(stats);
            if (!fullPathMaps.isEmpty()) {
                mDefaultPlayEventListener.onTrackingData(fullPathMaps);
            }
        }
    }

    /**
     * Splits comma-joined per-stream statistics into one map per stream. The stream count is the
     * number of parts in v_fps_in; when it is absent or empty the result is empty. For stream i,
     * each key in full_path_keys with that many parts gives part i, a single-part key gives its
     * whole value to every stream, and any other count is skipped. Example: v_fps_in "30,25",
     * a_fps_in "44,48", cdn "edge1", lags "1,2,3" give {30, 44, edge1} and {25, 48, edge1},
     * without lags.
     */
    private ArrayList<HashMap<String, String>> handleFullPathReport(HashMap<String, String> stats) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        if (stats == null || stats.isEmpty()) {
            return result;
        }
        int fpsCount = 0;
        if (stats.containsKey("v_fps_in")) {
            String vFPSIn = stats.get("v_fps_in");
            if (!TextUtils.isEmpty(vFPSIn)) {
                // String.split drops trailing empty parts, so "30,25," still counts two streams,
                // while ",30" counts an empty first part and also gives two.
                String[] fps = vFPSIn.split(",");
                if (fps.length > 0) {
                    fpsCount = fps.length;
                }
            }
        }
        if (fpsCount > 0) {
            try {
                // The catch sits outside the loop, so a throw keeps the maps already added and
                // returns that partial list.
                for (int i = 0; i < fpsCount; i++) {
                    HashMap<String, String> singleStat = new HashMap<>();
                    for (String key : full_path_keys) {
                        if (stats.containsKey(key)) {
                            String current = stats.get(key);
                            if (!TextUtils.isEmpty(current)) {
                                String[] splits = current.split(",");
                                if (splits.length == fpsCount) {
                                    singleStat.put(key, splits[i]);
                                } else if (splits.length == 1) { // if the array has only one parameter, put the full parameter into it
                                    singleStat.put(key, current);
                                }
                            }
                        }
                    }
                    result.add(singleStat);
                }
            } catch (Throwable throwable) {
                // ignore the exception
            }
        }
        return result;
    }

    /**
     * called from jni
     */
    private void onPlayEvent(int eventCode, HashMap<String, String> info) {
        // Overload for HashMap payloads: the event is only logged and reaches neither listener.
        MMCLogDelegate.i(TAG, "  onPlayEvent " + eventCode + "  " + (info == null ? " null " : info.toString()));
    }

    /**
     * called from jni
     */
    private void onPlayEvent(int eventCode, MMCBundle info) {

        // Event 2005 carries progress in milliseconds as a string, stored here in microseconds, so
        // "1500" becomes 1500000. A value that cannot be parsed sets -1.
        if (eventCode == 2005) {
            if (info != null && info.getBundleMap() != null) {
                try {
                    if (info.getBundleMap().containsKey("EVT_PLAY_PROGRESS_MS")) {
                        if (info.getBundleMap().get("EVT_PLAY_PROGRESS_MS") != null) {
                            long pts = Long.parseLong((String) info.getBundleMap().get("EVT_PLAY_PROGRESS_MS"));
                            currentPts = pts * 1000;
                        }
                    }
                } catch (Throwable throwable) {
                    currentPts = -1;
                }
            }
        }

        // Event 2028 carries the native log context as a decimal string, shown here in hex, so
        // "255" becomes "[0xff]"; it then prefixes later log lines through getContext.
        if (eventCode == 2028) {
            if (info != null && info.getBundleMap() != null) {
                try {
                    if (info.getBundleMap().containsKey("native_log_context")) {
                        playerCtx = "[0x" + Long.toHexString(Long.parseLong((String) info.getBundleMap().get("native_log_context"))) + "]";
                    }
                } catch (Throwable throwable) {
                    // ignore
                }
            }
        }
        // The default listener gets every event except 2012 unchanged; 2012 events are first
        // checked by their sei_type.
        if (mDefaultPlayEventListener != null) {
            if (eventCode != 2012) {
                mDefaultPlayEventListener.onPlayEvent(eventCode, info);
            } else {
                Map<String, Object> map = info.getBundleMap();
                if (map != null) {
                    //transformed sei param in java to ignore invalid sei msg
                    try {
                        //sei_type
                        Object objectSeiType = map.get("sei_type");
                        // A missing sei_type throws here and, like a non-numeric one, drops the
                        // event after a warning.
                        Objects.requireNonNull(objectSeiType);

                        int seiType = Integer.parseInt(objectSeiType.toString());

                        // With enable_sei_filter on, only type 242 (SEI_SPECIAL_MSG) passes; with
                        // it off, every event whose sei_type parses passes.
                        if (enableSeiFilter) {
                            if (seiType == SEI_SPECIAL_MSG) {
                                mDefaultPlayEventListener.onPlayEvent(eventCode, info);
                            }
                        } else {
                            mDefaultPlayEventListener.onPlayEvent(eventCode, info);
                        }
                    } catch (Throwable err) {
                        printStackTraceQuietly(err);
                        MMCLogDelegate.w(TAG, playerCtx + " error: " + err.toString());
                    }
                }
            }
        }

        // Codes 10, 2005 and 2028 reach the play listener on the native callback thread. 1011,
        // 2009, 1202 and 1203 are posted to the main thread. No other code is forwarded to it.
        if (mPlayListener != null) {
            if (eventCode == 10) {
                mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onSwitchFailed, info);
            } else if (eventCode == 1011) {
                mHandler.post(() -> notifyPlayFailed());
            } else if (eventCode == 2005) {
                mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayProgress, info);
            } else if (eventCode == 2009) {
                mHandler.post(() -> notifyPlayInfo(info));
            } else if (eventCode == 2028) {
                mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onGetMediaInfo, info);
            } else if (eventCode == 1202) {
                mHandler.post(() -> notifySeekFailed());
            } else if (eventCode == 1203) {
                mHandler.post(() -> notifySeekSuccess());
            }
        }

    }

    /**
     * called from jni
     */
    private void onPlayEvent(int eventCode) {
        // Overload without payload. The default listener receives every code with null info. The
        // play listener only gets the mapped codes below, each posted to the main thread.
        MMCLogDelegate.i(TAG, getContext() + " onPlayEvent " + eventCode);
        if (mDefaultPlayEventListener != null) {
            mDefaultPlayEventListener.onPlayEvent(eventCode, null);
        }
        if (mPlayListener != null) {
            if (eventCode == -2301) {
                mHandler.post(() -> notifyDisconnect());
            } else if (eventCode == 1011 || eventCode == 8002) {
                mHandler.post(() -> notifyPlayFailedPosted());
            } else if (eventCode == 2004) {
                mHandler.post(() -> notifyPlayBegin());
            } else if (eventCode == 2006) {
                mHandler.post(() -> notifyPlayEnd());
            } else if (eventCode == 8005) {
                mHandler.post(() -> notifyPreLoadSuccess());
            } else if (eventCode == 1202) {
                mHandler.post(() -> notifySeekFailedPosted());
            } else if (eventCode == 1203) {
                mHandler.post(() -> notifySeekSuccessPosted());
            }
        }
    }

    /**
     * Runs on the player thread, or inline without one. Before preparing, it picks a render
     * target. The offscreen render's surface comes first when offscreen mode is on and no surface
     * is set. Otherwise it uses a dummy surface, or a fake render when the fix flag allows. It
     * then sets the non-jitter options and starts preparation, where a cache_time below 0 means a
     * plain prepare.
     */
    private void prepareInternal(long cache_time) {
        // Offscreen mode: the render's own surface becomes mSurface and the native target. A
        // surface given to setRenderSurface is attached here, in case that call ran before
        // PLAYER_INIT built the render.
        if (mSurface == null && useOffscreen && render != null && render.getSurface() != null) {
            mSurface = render.getSurface();
            if (renderSurface != null) {
                setRenderSurfaceOpt(renderSurface);
            }

            if (render.getOuterRenderer() != null)
                native_setOuterRenderer(mNativeContext, render.getOuterRenderer());
            native_setRenderTargetView(mNativeContext, render.getSurface(), false, syncSetSurface);
        }

        // Still no surface: unless disabled, a placeholder target is set so the decoder has
        // somewhere to render. It is passed with the flag set to true, unlike real surfaces.
        if (mSurface == null && !MMCConfigManager.getBooleanForKey("mmc_android_disable_dummy_surface")) {
            if (mDummySurface == null) {
                // With the dummy-thread option on and a player thread present, DummySurfaceV2 is
                // given the player looper.
                boolean harDummyThreadOpt = MMCConfigManager.getBooleanForKey("mmc_android_enable_dummy_thread_opt");
                if (mPlayerHandler == null || !harDummyThreadOpt) {
                    mDummySurface = DummySurface.newInstanceV17(null, false);
                } else {
                    mDummySurface = DummySurfaceV2.newInstanceV17(null, false, mPlayerHandler.getLooper());
                }
            }
            // The placeholder is not stored in mSurface here, so a real surface set later does not
            // trigger the replace wait in setRenderTargetView.
            if (mDummySurface != null) {
                native_setRenderTargetView(mNativeContext, mDummySurface, true, syncSetSurface);
            } else {
                if (MMCConfigManager.getBooleanForKey("mmc_android_enable_fix_render")) {
                    fakeRender = new SurfaceRender();
                    if (fakeRender.getSurface() != null) {
                        native_setRenderTargetView(mNativeContext, fakeRender.getSurface(), true, syncSetSurface);
                    }
                }
            }
        }
        try {
            // Non-jitter is enabled for live streams by one experiment and for on-demand streams
            // by another; at most one of the two arguments can be true.
            boolean liveOpt = MMCSPABTestUtilsV2.getExperimentValueForKeyByCacheV2("core_enable_nonjitter_live", "no").equals("yes");
            boolean vodOpt = MMCSPABTestUtilsV2.getExperimentValueForKeyByCacheV2("core_enable_nonjitter_vod", "no").equals("yes");
            native_set_enable_nonjitter(mNativeContext, (isLive && liveOpt), (!isLive && vodOpt));
        } catch (Throwable throwable) {
            MMCLogDelegate.w(TAG, throwable.toString());
        }
        if (cache_time >= 0) {
            native_prepare_cache(mNativeContext, cache_time);
        } else {
            native_prepare(mNativeContext);
        }
    }

    public boolean isReady() {
        return false;
    }

    public int getState() {
        return native_getState(mNativeContext);
    }

    public String getSDKVersionStr() {
        return native_getSDKVersionStr(mNativeContext);
    }

    /**
     * With the progress fix on, the value comes from the last progress event in microseconds
     * (milliseconds times 1000): 0 before any event, -1 after a bad one. Otherwise native is asked
     * directly.
     */
    public long getCurrentPosition() {
        if (!enableProgressFix) {
            return native_current_position(mNativeContext);
        } else {
            return currentPts;
        }
    }

    private void applyVideoHardware(boolean enable) {
        native_enableVideoHardware(mNativeContext, enable);
    }

    /**
     * On the queued path this returns true at once, before native has run; only the direct path
     * returns what native reports.
     */
    public boolean enableVideoHardware(boolean enable) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyVideoHardware(enable));
            return true;
        } else {
            return native_enableVideoHardware(mNativeContext, enable);
        }
    }

    private void applyAudioHardware(boolean enable) {
        native_enableAudioHardware(mNativeContext, enable);
    }

    /**
     * Same split as enableVideoHardware: true at once when queued, native's result when direct.
     */
    public boolean enableAudioHardware(boolean enable) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyAudioHardware(enable));
            return true;
        } else {
            return native_enableAudioHardware(mNativeContext, enable);
        }
    }

    /**
     * By default both native and the local flag must say playing. The local flag changes at once
     * on play or pause, so a queued pause reads as not playing even before native has paused.
     */
    public boolean isPlay() {
        if (disableNewIsPlay) {
            return native_isPlaying(mNativeContext);
        } else {
            return native_isPlaying(mNativeContext) && isPlaying;
        }
    }

    public void pause() {
        MMCLogDelegate.d(TAG, getContext() + "pause with pauseAsync:" + pauseAsync);
        // removeMessages drops a pause still waiting, so repeated calls collapse into one native
        // pause. A pending play is kept, so pause then play still run in that order.
        if (mPlayerHandler != null && pauseAsync) {
            Message message = Message.obtain();
            message.what = PLAYER_PAUSE;
            mPlayerHandler.removeMessages(PLAYER_PAUSE);
            mPlayerHandler.sendMessage(message);
        } else {
            native_pause(mNativeContext);
        }
        // Updated on the caller's thread at once, before the queued native pause runs.
        isPlaying = false;
    }

    public void play() {
        MMCLogDelegate.d(TAG, getContext() + "play with playAsync:" + playAsync);
        // A play still queued is replaced rather than duplicated; isPlaying turns true before
        // native starts.
        if (mPlayerHandler != null && playAsync) {
            Message message = Message.obtain();
            message.what = PLAYER_PLAY;
            mPlayerHandler.removeMessages(PLAYER_PLAY);
            mPlayerHandler.sendMessage(message);
        } else {
            native_play(mNativeContext);
        }
        isPlaying = true;
    }

    public void onSurfaceSizeChanged(int width, int height) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applySurfaceSize(width, height));
        } else {
            native_setSurfaceSize(mNativeContext, width, height);
        }
    }

    public void resume() {
        MMCLogDelegate.d(TAG, getContext() + "resume with resumeAsync:" + resumeAsync);
        // Like play, a queued resume is replaced rather than added a second time.
        if (mPlayerHandler != null && resumeAsync) {
            Message message = Message.obtain();
            message.what = PLAYER_RESUME;
            mPlayerHandler.removeMessages(PLAYER_RESUME);
            mPlayerHandler.sendMessage(message);
        } else {
            native_resume(mNativeContext);
        }
        isPlaying = true;
    }

    /**
     * fastSeek travels in arg1 as 1 or 0 and the time in arg2. A seek still queued is dropped, so
     * if seeks to 10000 and then 20000 are sent before the first starts, native sees one seek to
     * 20000.
     */
    public void seek(int seekTime, boolean fastSeek) {
        MMCLogDelegate.d(TAG, getContext() + "seek with seekAsync:" + seekAsync);
        if (mPlayerHandler != null && seekAsync) {
            Message message = Message.obtain();
            message.what = PLAYER_SEEK;
            message.arg1 = fastSeek ? 1 : 0;
            message.arg2 = seekTime;
            mPlayerHandler.removeMessages(PLAYER_SEEK);
            mPlayerHandler.sendMessage(message);
        } else {
            native_seek(mNativeContext, seekTime, fastSeek);
        }
    }

    /**
     * Unlike play and pause, prepare messages are not deduplicated. arg1 -1 selects a plain
     * native_prepare in prepareInternal.
     */
    public void prepare() {
        if (mPlayerHandler != null && enableSync) {
            Message message = Message.obtain();
            message.what = PLAYER_PREPARE;
            message.arg1 = -1;
            mPlayerHandler.sendMessage(message);
        } else {
            prepareInternal(-1);
        }
    }

    /**
     * cache_time is carried in arg1 as an int on the queued path; any value from 0 up selects
     * native_prepare_cache.
     */
    public void prepareCache(long cache_time) {
        if (mPlayerHandler != null && enableSync) {
            Message message = Message.obtain();
            message.what = PLAYER_PREPARE;
            message.arg1 = (int) cache_time;
            mPlayerHandler.sendMessage(message);
        } else {
            prepareInternal(cache_time);
        }
    }

    /**
     * Whenever the player thread exists, release goes through it, whatever releaseAsync says.
     * releaseAsync only decides, inside PlayHandler, whether teardown runs there or on the main
     * thread. removeMessages keeps a single pending release.
     */
    public void release() {
        if (mPlayerHandler != null) {
            Message message = Message.obtain();
            message.what = PLAYER_RELEASE;
            mPlayerHandler.removeMessages(PLAYER_RELEASE);
            mPlayerHandler.sendMessage(message);
        } else {
            native_release(mNativeContext);
        }
        isPlaying = false;
    }

    public void stop() {
        // Always queued when the player thread exists. Any pending stop is replaced, and the
        // surface handling for reused players happens in PLAYER_STOP.
        if (mPlayerHandler != null) {
            Message message = Message.obtain();
            message.what = PLAYER_STOP;
            mPlayerHandler.removeMessages(PLAYER_STOP);
            mPlayerHandler.sendMessage(message);
        } else {
            native_stop(mNativeContext);
        }
        isPlaying = false;
    }

    private void applyPlayConfig(String[] keys, Object[] values) {
        native_setPlayConfig(mNativeContext, keys, values);
    }

    /**
     * Flattens the config map into parallel arrays in one iteration, so keys[i] pairs with
     * values[i]; a null config sends two null arrays.
     */
    @Deprecated
    public void setPlayConfig(MMCConfig config) {
        String[] keys = null;
        Object[] values = null;
        if (config != null) {
            Map<String, Object> map = config.getMap();
            keys = new String[map.size()];
            values = new Object[map.size()];
            int i = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                i++;
            }
        }
        if (mPlayerHandler != null && enableSync) {
            String[] finalKeys = keys;
            Object[] finalValues = values;
            mPlayerHandler.post(() -> applyPlayConfig(finalKeys, finalValues));
        } else {
            native_setPlayConfig(mNativeContext, keys, values);
        }
    }

    private void applyPlaybackSpeed(float speed) {
        native_set_play_speed(mNativeContext, speed);
    }

    public void setPlaybackSpeed(float speed) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyPlaybackSpeed(speed));
        } else {
            native_set_play_speed(mNativeContext, speed);
        }
    }

    private void applyPlayerConfig(MMCPlayerConfig config) {
        native_setPlayerConfig(mNativeContext, config);
    }

    /**
     * Adjusts the config before handing it on. Scene id 12401 turns the progress fix off so
     * positions come from native. Experiment flags may enable two live-only options. A positive
     * HEVC thread count overrides the decode thread number. The offscreen mode is always written.
     */
    public void setPlayerConfig(@NonNull MMCPlayerConfig config) {
        try {
            if (config != null && config.getSceneId() == 12401) {
                enableProgressFix = false;
                MMCLogDelegate.d(TAG, "enableProgressFix is " + enableProgressFix);
            }
        } catch (Throwable throwable) {
            enableProgressFix = false;
        }
        if (isLive && MMCSPABTestUtilsV2.getExperimentValueForKeyByCacheV2("enable_stop_speedup_when_nontranscode_playback", "no").equals("yes")) {
            config.setEnableStopSpeedUpWhenOriLiveStream(true);
        }
        if (isLive && MMCSPABTestUtilsV2.enableNewLagStatistic() && config != null) {
            config.setUseNewLagStatistic(true);
        }
        int hevcDecodeThreadNum = MMCSPABTestUtilsV2.hevcDecodeThreadNumOpt();
        if (hevcDecodeThreadNum > 0) {
            config.setDecodeThreadNum(hevcDecodeThreadNum);
        }
        config.setUseOffscreen(useOffscreen);
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyPlayerConfig(config));
        } else {
            native_setPlayerConfig(mNativeContext, config);
        }
    }

    private void applyRenderMode(int mode) {
        native_setRenderMode(mNativeContext, mode);
    }

    public void setRenderMode(int mode) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyRenderMode(mode));
        } else {
            native_setRenderMode(mNativeContext, mode);
        }
    }

    private void applyRenderRotation(int rotation) {
        native_setRenderRotation(mNativeContext, rotation);
    }

    public void setRenderRotation(int rotation) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyRenderRotation(rotation));
        } else {
            native_setRenderRotation(mNativeContext, rotation);
        }
    }

    private void applyMute(boolean mute) {
        native_setMute(mNativeContext, mute);
    }

    public void setMute(boolean mute) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyMute(mute));
        } else {
            native_setMute(mNativeContext, mute);
        }
    }

    private void applyDataSourceInternal( boolean cache, String url, boolean isLive) {
        setDataSourceInternal( cache, url, isLive);
    }

    public void setDataSource(String url) {
        setDataSource(url, false);
    }

    public void setDataSource(String url, boolean isLive) {
        setDataSource(url, isLive, false);
    }

    /**
     * cache true selects native_setDataSourceWithCache. isLive is stored after queuing, so it is
     * already set when the caller returns even if the data source has not reached native yet.
     */
    public void setDataSource(String url, boolean isLive, boolean cache) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyDataSourceInternal( cache, url, isLive));
        } else {
            setDataSourceInternal( cache, url, isLive);
        }

        this.isLive = isLive;
    }

    private void applyCacheKey(String cacheKey) {
        native_setCacheKey(mNativeContext, cacheKey);
    }

    /**
     * Null keys are ignored. This uses disableCreateAsync, not enableSync, to choose the queued
     * path.
     */
    private void setCacheKey(String cacheKey) {
        if (cacheKey == null) {
            return;
        }
        if (mPlayerHandler != null && !disableCreateAsync) {
            mPlayerHandler.post(() -> applyCacheKey(cacheKey));
        } else {
            native_setCacheKey(mNativeContext, cacheKey);
        }
    }

    /**
     * The key is sent before the data source; when both are queued they share one looper, so
     * native sees them in that order.
     */
    public void setDataSource(String url, boolean isLive, boolean cache, String cacheKey) {
        setCacheKey(cacheKey);
        setDataSource(url, isLive, cache);
    }

    private void setDataSourceInternal( boolean cache, String url, boolean isLive) {
        if(cache)
            native_setDataSourceWithCache(mNativeContext, url, isLive, cache);
        else
            native_setDatasource(mNativeContext, url, isLive);
    }

    private void applyDataSourceWithConfig(String url, boolean isLive, String[] keys, Object[] values) {
        native_setDataSource_with_config(mNativeContext, url, isLive, keys, values);
    }

    /**
     * Same flattening as setPlayConfig; a null config sends null arrays with the URL.
     */
    public void setDataSource(String url, boolean isLive, MMCPlayConfig config) {
        String[] keys = null;
        Object[] values = null;
        if (config != null) {
            Map<String, Object> map = config.map();
            keys = new String[map.size()];
            values = new Object[map.size()];
            int i = 0;
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                keys[i] = entry.getKey();
                values[i] = entry.getValue();
                i++;
            }
        }

        if (mPlayerHandler != null && enableSync) {
            String[] finalKeys = keys;
            Object[] finalValues = values;
            String finalUrl = url;
            mPlayerHandler.post(() -> applyDataSourceWithConfig(finalUrl, isLive, finalKeys, finalValues));
        } else {
            native_setDataSource_with_config(mNativeContext, url, isLive, keys, values);
        }
        this.isLive = isLive;
    }

    public void setLiveCustomConfig(String config) {
        MMCLogDelegate.d(TAG, "setLiveCustomConfig:" + config);
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyLiveCustomConfig(config));
        } else {
            native_setLiveCustomConfig(mNativeContext, config);
        }
    }

    private void applyExoDataSource(com.google.android.exoplayer2.upstream.DataSource exoDataSource) {
        setExoDataSourceInternal(exoDataSource);
    }

    /**
     * Queued like the other setters; the data source object is passed to native as is.
     */
    public void setExoDataSource(com.google.android.exoplayer2.upstream.DataSource exoDataSource) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyExoDataSource(exoDataSource));
        } else {
            setExoDataSourceInternal(exoDataSource);
        }
    }

    private void setExoDataSourceInternal(com.google.android.exoplayer2.upstream.DataSource exoDataSource) {
        MMCLogDelegate.i(TAG, "setExoDataSource @" + exoDataSource);
        native_setExoDataSource(mNativeContext, exoDataSource);
    }

    /**
     * Always calls native directly, even when other calls are queued.
     */
    public void switchUrl() {
        native_switchUrl(mNativeContext);
    }

    private void applyLasUrl(String lasUrl) {
        native_updateLasUrl(mNativeContext, lasUrl);
    }

    /**
     * Null or empty URLs are ignored.
     */
    public void updateLasUrl(String lasUrl) {
        if (TextUtils.isEmpty(lasUrl)) {
            return;
        }
        String url = lasUrl;
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyLasUrl(url));
        } else {
            native_updateLasUrl(mNativeContext, url);
        }
    }

    /**
     * Queued when enableSync is on. textureId, size, matrix and canJudgePlayStart are passed on to
     * native as given.
     */
    public void onDrawFrame(final int textureId, final int[] size, final float[] matrix, final boolean canJudgePlayStart) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyDrawFrame(textureId, size, matrix, canJudgePlayStart));
        } else {
            native_onDrawFrame(mNativeContext, textureId, size, matrix, canJudgePlayStart);
        }

    }

    private void applyDrawFrame(int textureId, int[] size, float[] matrix, boolean canJudgePlayStart) {
        native_onDrawFrame(mNativeContext, textureId, size, matrix, canJudgePlayStart);
    }

    private void applySurfaceSize(int width, int height) {
        native_setSurfaceSize(mNativeContext, width, height);
    }

    public void snapShot(SnapshotListener listener) {
    }

    public void updateRenderTime(long t) {

    }

    private void applyVolume(int volume) {
        native_setVolume(mNativeContext, volume);
    }

    public void setVolume(int volume) {
        if (mPlayerHandler != null && enableSync) {
            mPlayerHandler.post(() -> applyVolume(volume));
        } else {
            native_setVolume(mNativeContext, volume);
        }
    }

    /**
     * Forwards only to the play listener; the default listener is not told.
     */
    public void onVideoProcess() {
        if (mPlayListener != null)
            mPlayListener.onVideoProcess();
    }

    public void onAudioProcess() {
        if (mPlayListener != null)
            mPlayListener.onAudioProcess();
    }

    public void onMonitorStatus() {
        if (mPlayListener != null)
            mPlayListener.onMonitorStatus();
    }

    /**
     * When set, PLAYER_STOP also drops the current surface, releasing it if owned, so a reused
     * player does not keep it.
     */
    public boolean isReusedCoreplayer() {
        return reusedCoreplayer;
    }

    public void setReusedCoreplayer(boolean reusedCoreplayer) {
        this.reusedCoreplayer = reusedCoreplayer;
    }

    /**
     * Queued creation replaces any pending CREATE; otherwise the native handle is made inline on
     * the calling thread.
     */
    private void sendCreateMsg() {
        MMCLogDelegate.d(TAG, "sendCreateMsg, async:" + (!disableCreateAsync));
        if (mPlayerHandler != null && !disableCreateAsync) {
            Message message = Message.obtain();
            message.what = PLAYER_CREATE;
            mPlayerHandler.removeMessages(PLAYER_CREATE);
            mPlayerHandler.sendMessage(message);
        } else {
            MMCLogDelegate.i(TAG, "create native player");
            mNativeContext = createContext(this);
        }
    }

    // send message to handle setRenderSurface
    public void setRenderTargetView(Surface surface, boolean ownsSurface) {

        // On the queued path any pending surface change is dropped, so only the newest surface is
        // applied. If disableCreateAsync is set, the message goes to the front of the queue. With
        // syncSetSurface on and a different surface already set, the caller waits until the player
        // thread signals or a deadline passes. Example: timeout 300 ms sets the deadline 300 ms
        // ahead; after an early wake at 120 ms the next wait is about 180 ms, and the loop ends
        // when that reaches 0.
        MMCLogDelegate.d(TAG, getContext() + "setRenderTargetView with setSurfaceAsync:" + setSurfaceAsync);
        if (mPlayerHandler != null && setSurfaceAsync) {
            Message message = Message.obtain();
            message.what = PLAYER_SET_SURFACE;
            message.obj = surface;
            mPlayerHandler.removeMessages(PLAYER_SET_SURFACE);
            // Cleared before sending, so the wait below cannot see a flag left over from an
            // earlier surface change.
            isSurfaceMessageProcessed = false;
            if (!disableCreateAsync) {
                mPlayerHandler.sendMessage(message);
            } else {
                mPlayerHandler.sendMessageAtFrontOfQueue(message);
            }
            if (syncSetSurface) {
                if (mSurface != null && mSurface != surface) {
                    long timeout = MMCSPABTestUtilsV2.getTimeoutForSetRenderTargetView();
                    long start = SystemClock.elapsedRealtime() + timeout;
                    long waitMillis = timeout;
                    synchronized (surfaceLock) {
                        try {
                            while (!isSurfaceMessageProcessed && waitMillis > 0) {
                                surfaceLock.wait(waitMillis);
                                waitMillis = start - SystemClock.elapsedRealtime();
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                    MMCLogDelegate.i(TAG, getContext() + "[setRenderTargetView]replace surface " + (isSurfaceMessageProcessed ? "done" : ", timeout:" + timeout));
                }
            }
            // Recorded after the wait; the direct branch below leaves it unchanged.
            this.ownsSurface = ownsSurface;
        } else {
            setRenderSurfaceInternal(surface);
        }
    }

    private void applyLiveCustomConfig(String config) {
        native_setLiveCustomConfig(mNativeContext, config);
    }

    /**
     * Anything other than a Surface counts as null. Unless enableUseDummyPlaceJava is set, null is
     * replaced by the dummy surface; with no dummy, the call only wakes the waiter and keeps the
     * current mSurface. Every exit notifies surfaceLock, so a blocked setRenderTargetView returns.
     */
    private void setRenderSurfaceInternal(Object surfaceWrapper) {
        Surface surface = null;
        try {
            if (surfaceWrapper instanceof Surface) {
                surface = (Surface) surfaceWrapper;
            }
        } catch (Throwable throwable) {
            MMCLogDelegate.w(TAG, "try to setSurface, error = " + throwable.toString());
        }
        MMCLogDelegate.i(TAG, getContext() + "[setRenderSurfaceInternal]set surface : " + surface + ", current:" + mSurface);
        if (!enableUseDummyPlaceJava) {
            if (surface == null) {
                if (mDummySurface == null) {
                    MMCLogDelegate.i(TAG, getContext() + "[setRenderSurfaceInternal]null dummysurface");
                    synchronized (surfaceLock) {
                        isSurfaceMessageProcessed = true;
                        surfaceLock.notify();
                    }
                    return;
                }
                surface = mDummySurface;
            }
        }
        // Native is called outside surfaceLock so a slow surface switch does not hold the lock.
        // The flag is set and the waiter notified only after mSurface is updated.
        isSurfaceMessageProcessed = false;
        long start = System.currentTimeMillis();
        native_setRenderTargetView(mNativeContext, surface, false, syncSetSurface);
        mSurface = surface;
        synchronized (surfaceLock) {
            isSurfaceMessageProcessed = true;
            surfaceLock.notify();
        }
        MMCLogDelegate.i(TAG, getContext() + "[setRenderSurfaceInternal]set render surface end, cost " + (System.currentTimeMillis() - start));
    }

    /**
     * Points native at the dummy surface as a placeholder. A failure is logged so that the decoder
     * creation posted after it still runs.
     */
    private void setDummyRenderTarget() {
        try {
            native_setRenderTargetView(mNativeContext, mDummySurface, true, syncSetSurface);
        } catch (Throwable throwable) {
            printStackTraceQuietly(throwable);
            MMCLogDelegate.w(TAG, "set render target view failed");
        }
    }

    /**
     * An empty codec name skips creation. A null or empty config is sent as an empty string.
     */
    private void applyCreateDecoder(String codecName, int height, int width, String config) {
        if (TextUtils.isEmpty(codecName)) return;
        try {
            native_createDecoder(mNativeContext, codecName, height, width, TextUtils.isEmpty(config) ? "" : config);
        } catch (Throwable throwable) {
            printStackTraceQuietly(throwable);
            MMCLogDelegate.w(TAG, "native create pre decoder failed");
        }
    }

    /**
     * Does nothing without a player thread. Otherwise it makes sure a dummy surface exists, then
     * posts setting it as the target before posting decoder creation. On the looper, the decoder
     * is therefore created with a target already set.
     */
    public void createDecoder(String codecName, int height, int width, String config) {
        if (mPlayerHandler != null) {
            if(mDummySurface == null) {
                boolean harDummyThreadOpt = MMCConfigManager.getBooleanForKey("mmc_android_enable_dummy_thread_opt");
                if (mPlayerHandler == null || !harDummyThreadOpt) {
                    mDummySurface = DummySurface.newInstanceV17(null, false);
                } else {
                    mDummySurface = DummySurfaceV2.newInstanceV17(null, false, mPlayerHandler.getLooper());
                }
            }
            if(mDummySurface != null){
                MMCLogDelegate.i(TAG, "set dummy surface for pre create decoder");
                mPlayerHandler.post(() -> setDummyRenderTarget());
            }
            mPlayerHandler.post(() -> applyCreateDecoder(codecName, height, width, config));
        }
    }

    // listener callbacks posted to the main thread
    private void notifySeekFailed() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onSeekFailed, null);
    }

    private void notifySeekSuccess() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onSeekSuccess, null);
    }

    private void notifyPlayFailed() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayFailed, null);
    }

    /**
     * Besides forwarding, it tells the offscreen render the new video size as a resolution-change
     * attribute: EVT_PARAM1 as width, EVT_PARAM2 as height, plus the live flag.
     */
    private void notifyPlayInfo(MMCBundle info) {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayInfo, info);
        if (render != null) {
            Object widthParam = info.getBundleMap().get("EVT_PARAM1");
            Objects.requireNonNull(widthParam);
            int width = Integer.parseInt(widthParam.toString());

            Object heightParam = info.getBundleMap().get("EVT_PARAM2");
            Objects.requireNonNull(heightParam);
            int height = Integer.parseInt(heightParam.toString());
            MMCDefine.VideoFrameParams videoFrameParams = new MMCDefine.VideoFrameParams();
            videoFrameParams.mWidth = width;
            videoFrameParams.mHeight = height;
            videoFrameParams.mIsLive = isLive;
            MMCAttributes attributes = new MMCAttributes();
            attributes.setObject("attr_obj_videoChangeResolution", videoFrameParams);
            render.setOpt(attributes);
        }
    }

    private void notifyDisconnect() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onDisconnect, null);
    }

    private void notifySeekFailedPosted() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onSeekFailed, null);
    }

    private void notifySeekSuccessPosted() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onSeekSuccess, null);
    }

    private void notifyPlayBegin() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayBegin, null);
    }

    private void notifyPreLoadSuccess() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPreLoadSuccess, null);
    }

    private void notifyPlayEnd() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayEnd, null);
    }

    private void notifyPlayFailedPosted() {
        if (mPlayListener != null)
            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayFailed, null);
    }

    /**
     * Reports whether both libraries have loaded; it can be false right after tryLoadMMCPlaySo
     * because loading is asynchronous.
     */
    public static boolean isMMCPlayerSoLoaded() {
        return isMMCPlayerSoLoaded;
    }

    //============= *****play_engine_con fun start******=====================
    private native long createContext(MMCPlayerNative playEngineCon);

    /**
     * Native bindings. Each takes the handle from createContext as its first argument.
     */
    private native void native_release(long playEngineCon);

    private native int native_setDataSourceWithCache(long playEngineCon, String url, boolean isLive, boolean cache);

    private native int native_setDatasource(long playEngineCon, String url, boolean isLive);

    private native void native_setCacheKey(long playEngineCon, String url);

    private native void native_setDataSource_with_config(long playEngineCon, String url, boolean isLive, String[] configs, Object[] values);

    private native void native_setExoDataSource(long playEngineCon, Object data);

    private native void native_prepare(long playEngineCon);

    private native void native_prepare_cache(long playEngineCon, long cache_time);

    /**
     * The third argument is true for dummy or fake placeholder targets and false for real
     * surfaces; the last one carries syncSetSurface.
     */
    private native void native_setRenderTargetView(long playEngineCon, Surface surface, boolean oumpLive, boolean sync);

    private native String native_getSDKVersionStr(long playEngineCon);

    private native void native_setLiveCustomConfig(long playEngineCon, String url);

    private native void native_setPlayConfig(long playEngineCon, String[] configs, Object[] object);

    private native void native_setRenderRotation(long playEngineCon, int type);

    private native void native_setRenderMode(long playEngineCon, int type);

    private native void native_setSurfaceSize(long playEngineCon, int width, int height);

    private native void native_setPlayerConfig(long playEngineCon, MMCPlayerConfig data);

    private native void native_set_enable_nonjitter(long playEngineCon, boolean live, boolean vod);

    private native void native_setMute(long playEngineCon, boolean mute);

    private native void native_switchUrl(long playEngineCon);

    private native int native_getState(long playEngineCon);

    private native boolean native_enableVideoHardware(long playEngineCon, boolean enable);

    private native boolean native_enableAudioHardware(long playEngineCon, boolean enable);

    private native void native_set_play_speed(long playEngineCon, float speed);

    private native void native_stop(long playEngineCon);

    private native long native_current_position(long playEngineCon);

    private native boolean native_isPlaying(long playEngineCon);

    private native void native_pause(long playEngineCon);

    private native void native_play(long playEngineCon);

    private native void native_seek(long playEngineCon, int seek_time, boolean accurate);

    private native void native_resume(long playEngineCon);

    private native void native_setVolume(long playEngineCon, int volume);

    private native void native_updateLasUrl(long playEngineCon, String lasUrl);

    private native void native_onDrawFrame(long playEngineCon, final int textureId, final int[] size, final float[] matrix, final boolean canJudgePlayStart);

    private native void native_update_render_time(long playEngineCon, long pts, long render_ts);

    private native void native_setOuterRenderer(long playEngineCon, OuterRenderer outerRenderer);

    private native void native_createDecoder(long playEngineCon, String codecName, int height, int width, String configs);
    //============= *****play_engine_con fun end******=====================

    public final class MMCFrameListener implements MediaCodec.OnFrameRenderedListener {

        /**
         * Posts each rendered-frame callback to the player thread. It keeps the codec's
         * presentation time but replaces the render time with System.nanoTime taken on arrival.
         * Nothing is sent once release has cleared the player handler.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onFrameRendered(@NonNull MediaCodec codec, long presentationTimeUs, long nanoTime) {
            if (mPlayerHandler != null) {
                long updatedPresentationTimeUs = presentationTimeUs;
                // the render time passed to native is taken when the callback arrives
                long updatedNanoTime = System.nanoTime();
                mPlayerHandler.post(() -> updateRenderTime(updatedPresentationTimeUs, updatedNanoTime));
            }
        }

        /**
         * Runs on the player thread and passes the presentation time in microseconds and the
         * arrival time in nanoseconds to native.
         */
        private void updateRenderTime(long presentationTimeUs, long nanoTime) {
            native_update_render_time(mNativeContext, presentationTimeUs, nanoTime);
        }
    }

    /**
     * Runs every queued operation on the player looper, so native calls made through messages
     * never overlap. Messages are matched against the PLAYER_* codes; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    public class PlayHandler extends Handler {
        public PlayHandler(Looper l) {
            super(l);
        }

        /**
         * Teardown used when releaseAsync is off, run from the main thread. It performs native
         * release, then surface and dummy release and the released event, then clears both
         * handlers and gives back the thread. Listeners are unregistered last, so onPlayerReleased
         * still reaches them.
         */
        private void releaseAndDetach() {
            native_release(mNativeContext);
            if (mSurface != null && ownsSurface) {
                mSurface.release();
            }
            mSurface = null;
            releaseDummyThread();
            if (mPlayListener != null) {
                mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayerReleased, null);
            }

            // Drops pending main-thread notifications, so no queued listener call runs after the
            // released event.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mPlayerHandler.removeCallbacksAndMessages(null);
            // Gives the looper thread back to the pool or ends it; this handler's queue was
            // emptied just before.
            mHandlerThread.release();
            mPlayerHandler = null;
            mHandlerThread = null;
            unregisterDefaultPlayEventListener();
            unregisterPlayListener();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Trace markers bracket the handling of each message.
            com.dalveren.monitor.trace.MethodTrace.begin("handleMessage", "com/velviria/player/MMCPlayerNative$PlayHandler", "message");
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAYER_INIT: {
                    MMCLogDelegate.d(TAG, getContext() + "init player");
                    // The render is created on the player thread, so it is in place before CREATE
                    // and PREPARE, which are queued after INIT.
                    if (useOffscreen) {
                        render = new SurfaceRender();
                    }
                    supportHdr10 = HdrUtils.hevcHDR10Support();
                    break;
                }
                case PLAYER_STOP: {
                    MMCLogDelegate.d(TAG, getContext() + "stop player");
                    native_stop(mNativeContext);
                    // With delayed release enabled, the dummy surface survives stop and is freed
                    // at release.
                    if (!enableReleaseDummyThreadDelayed) {
                        releaseDummyThread();
                    }
                    if (reusedCoreplayer) {
                        if (mSurface != null && ownsSurface) {
                            mSurface.release();
                        }
                        mSurface = null;
                    }
                    break;
                }
                // Offscreen and fake renders are detached and destroyed first. With releaseAsync,
                // native is released here and this handler tears itself down. Otherwise the rest
                // is posted to the main thread as releaseAndDetach, and this case ends at the
                // break.
                case PLAYER_RELEASE:
                    MMCLogDelegate.d(TAG, getContext() + "release with releaseAsync:" + releaseAsync);
                    if (useOffscreen) {
                        if (render != null) {
                            removeSurface(render.getTargetSurface());
                            render.destroy();
                            render = null;
                        }
                    }
                    if (fakeRender != null) {
                        try {
                            removeSurface(fakeRender.getTargetSurface());
                            fakeRender.destroy();
                            fakeRender = null;
                        } catch (Throwable throwable) {
                            MMCLogDelegate.e(TAG, getContext() + "destroy fake render failed");
                        }
                    }
                    if (releaseAsync) {
                        try {
                            native_release(mNativeContext);
                        } catch (Throwable throwable) {
                            MMCLogDelegate.e(TAG, getContext() + "native_release failed " + throwable.toString());
                        }
                        if (mPlayListener != null) {
                            mPlayListener.onPlayEvent(MMCMediaPlayer.PLAY_STATE.onPlayerReleased, null);
                        }

                        mHandler.removeCallbacksAndMessages(null);
                        mHandler = null;
                        // Drops messages queued behind the release, so none of them reach the
                        // released native player.
                        mPlayerHandler.removeCallbacksAndMessages(null);
                        mHandlerThread.release();
                        mPlayerHandler = null;
                        mHandlerThread = null;
                        unregisterDefaultPlayEventListener();
                        unregisterPlayListener();
                    } else if (mHandler != null) {
                        mHandler.post(() -> releaseAndDetach());
                        break;
                    }
                    if (mSurface != null && ownsSurface) {
                        mSurface.release();
                    }
                    mSurface = null;
                    releaseDummyThread();
                    break;
                case PLAYER_SEEK: {
                    MMCLogDelegate.d(TAG, getContext() + "seek player");
                    boolean bFastSeek = false;
                    int seekTime = 0;
                    // arg1 1 means fast seek and arg2 holds the time, as packed by seek.
                    try {
                        bFastSeek = (msg.arg1 == 1);
                        seekTime = msg.arg2;
                    } catch (Throwable throwable) {
                        // ignore
                    }
                    native_seek(mNativeContext, seekTime, bFastSeek);
                    break;
                }
                case PLAYER_SET_SURFACE: {
                    Object surfaceWrapper = msg.obj;
                    setRenderSurfaceInternal(surfaceWrapper);
                    break;
                }
                case PLAYER_PAUSE: {
                    MMCLogDelegate.d(TAG, getContext() + "pause player");
                    native_pause(mNativeContext);
                    break;
                }
                case PLAYER_PLAY: {
                    MMCLogDelegate.d(TAG, getContext() + "play player");
                    native_play(mNativeContext);
                    break;
                }
                case PLAYER_RESUME: {
                    MMCLogDelegate.d(TAG, getContext() + "resume player");
                    native_resume(mNativeContext);
                    break;
                }
                case PLAYER_CREATE: {
                    MMCLogDelegate.i(TAG, "create native player");
                    mNativeContext = createContext(MMCPlayerNative.this);
                    break;
                }
                // arg1 is -1 for a plain prepare, or else the cache time.
                case PLAYER_PREPARE: {
                    MMCLogDelegate.d(TAG, getContext() + "prepare player");
                    prepareInternal(msg.arg1);
                    break;
                }
            }
            com.dalveren.monitor.trace.MethodTrace.end("handleMessage", "com/velviria/player/MMCPlayerNative$PlayHandler", "message");
        }

    }

    /**
     * Stores the output surface for the offscreen render. If the render already exists, it is
     * attached now; prepareInternal attaches the stored one again when it adopts the render's
     * surface.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void setRenderSurface(Surface surface) {
        this.renderSurface = surface;
        if (render != null) {
            MMCLogDelegate.d(TAG, getContext() + "SurfaceRender: set surface done.");
            setRenderSurfaceOpt(surface);
        }
    }

    /**
     * Detaches a surface from the offscreen render through the remove attribute; a null surface or
     * a missing render makes it a no-op.
     */
    @TargetApi(23)
    private void removeSurface(Surface surface) {
        if (surface == null) return;
        MMCRenderSurface mRSurface = new MMCRenderSurface();
        mRSurface.mSurface = surface;
        MMCAttributes attrs = new MMCAttributes();
        attrs.setObject("attr_obj_removeRenderSurface", mRSurface);
        if (render != null) {
            render.setOpt(attrs);
        }
    }

    /**
     * Attaches a surface to the offscreen render through the add attribute; with either one null,
     * it only logs.
     */
    @TargetApi(23)
    private void setRenderSurfaceOpt(Surface surface) {
        if (surface != null && render != null) {
            MMCRenderSurface mRSurface = new MMCRenderSurface();
            mRSurface.mSurface = surface;
            MMCAttributes attrs = new MMCAttributes();
            attrs.setObject("attr_obj_addRenderSurface", mRSurface);
            render.setOpt(attrs);
            MMCLogDelegate.d(TAG, getContext() + "SurfaceRender:setRenderSurface out: surface = " + surface + " render = " + render);
        } else {
            MMCLogDelegate.d(TAG, getContext() + "SurfaceRender: surface or render is null, can not set.");
        }
    }

    /**
     * Listener for raw events, net stats and heartbeat entries; release clears it.
     */
    public void setDefaultPlayEventListener(MMCDefaultPlayEventListener listener) {
        mDefaultPlayEventListener = listener;
    }

    public void unregisterDefaultPlayEventListener() {
        mDefaultPlayEventListener = null;
    }

    /**
     * Listener for mapped PLAY_STATE events; release clears it after sending onPlayerReleased.
     */
    @Deprecated
    public void setPlayListener(MMCMediaPlayer.PlayEventListener listener) {
        mPlayListener = listener;
    }

    public void unregisterPlayListener() {
        mPlayListener = null;
    }

    /**
     * Skipped when either configuration switch disables it. The release runs under this instance's
     * lock because the player thread and the main-thread releaseAndDetach can both reach it. If
     * release throws, mDummySurface keeps its value.
     */
    private void releaseDummyThread() {
        MMCLogDelegate.d(TAG, "[" + getContext() + "]releaseDummyThread " + releaseDummyThreadDisable);
        if (releaseDummyThreadDisable) {
            return;
        }
        if (MMCConfigManager.getBooleanForKey("mmc_android_disable_dummy_surface")) {
            return;
        }
        synchronized (this) {
            if (mDummySurface != null) {
                try {
                    mDummySurface.release();
                    mDummySurface = null;
                } catch (Throwable err) {
                    MMCLogDelegate.e(TAG, getContext() + "release dummy surface error " + err.getMessage());
                }
            }
        }
    }

}
