/*
 * Collects RTC statistics pushed in through the update methods and serves them back through
 * getters. Storage is split between a local-data holder, for the own stream and for network
 * quality reported under uid 0, and a remote-data holder queried by uid. Every method first
 * consults the static perfEntry hook, and when the hook reports that it handled the call, its
 * result is returned and the normal body is skipped. Server addresses are cached per connect url
 * in a map guarded by this instance's monitor: updateServerIp fills it from a background task and
 * getServerIp reads it. Background tasks are launched through start1, which prefers a configured
 * executor and falls back to start.
 */
package com.dalveren.wrapperdata.agora;

import android.os.Looper;
import android.os.SystemClock;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.app.apm.ApmReporter;
import com.dalveren.app.asm.anr.threadpool.ThreadWrapperRunnable;
import com.dalveren.app.asm.fix.androidx.ThreadFixHelper;
import com.dalveren.app.asm.fix.threadpool.config.ThreadPoolConfig;
import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool;
import com.dalveren.app.asm.fix.threadpool.pool.ThreadPoolProvider;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.TraceMonitor;
import com.dalveren.shopeexlog.config.XLog;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;
import com.dalveren.sszrtc.monitor.stats.RtcStats;
import com.dalveren.video_player.utils.CpuUsageUtils;
import com.dalveren.wrapperdata.agora.localdata.MMCRtcLocalData;
import com.dalveren.wrapperdata.agora.remotedata.MMCRtcRemoteData;

import java.util.HashMap;

public class MMCRtcStatsManager {

    private static final String TAG = "MMCRtcStatsManager";
    /**
     * Shared by all instances and by both static starters; the ShPerfB and ShPerfC guards skip the
     * hook when it is null, while the ShPerfA-based methods call the hook regardless and rely only
     * on the returned model's on flag.
     */
    public static IAFz3z perfEntry;

    /**
     * Receives every local stats update and the network quality reported for uid 0; most getters
     * below read from it.
     */
    private MMCRtcLocalData mmcLocalData = new MMCRtcLocalData();
    /**
     * Receives network quality for nonzero uids and answers the per-uid remote getters as well as
     * getRecvNetworkSpeed.
     */
    private MMCRtcRemoteData mmcRemoteData = new MMCRtcRemoteData();
    /**
     * Maps connect url to resolved address and is read or written only while holding this
     * instance's monitor, including from the background task, because HashMap is not synchronized;
     * a key can map to null when the lookup returned null.
     */
    private final HashMap<String, String> mServerIpMap = new HashMap<>();

    public void updateLocalRtcStats(RtcStats stats) {
        // ShPerfC.on decides whether the call is taken over, then ShPerfC.perf runs the
        // replacement and the method returns without touching local data.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{stats}, this, perfEntry, false, 29,
                new Class[]{RtcStats.class}, void.class)) {
            ShPerfC.perf(new Object[]{stats}, this, perfEntry, false, 29,
                    new Class[]{RtcStats.class}, void.class);
            return;
        }
        mmcLocalData.updateLocalTotalData(stats);
    }

    public void updateLocalAudioStats(LocalAudioStats stats) {
        // ShPerfB returns an array whose first element, cast to Boolean, says whether the hook
        // handled the call; the getters below take element 1 as the result.
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{stats}, this, perfEntry, false, 28,
                new Class[]{LocalAudioStats.class}, void.class)[0]) {
            return;
        }
        // stats.toString() is evaluated before the debug call, so a null stats throws
        // NullPointerException here before updateAudioData is reached.
        XLog.debug(TAG, "updateLocalAudioStats: " + stats.toString(), null);
        mmcLocalData.updateAudioData(stats);
    }

    public void updateLocalVideoStats(LocalVideoStats stats) {
        // ShPerfA.perf is called even when perfEntry is null; only the returned on flag decides
        // whether to return early.
        if (ShPerfA.perf(new Object[]{stats}, this, perfEntry, false, 30, new Class[]{LocalVideoStats.class}, void.class).on) {
            return;
        }
        mmcLocalData.updateVideoData(stats);
    }

    public void updateNetworkStats(long uid, int rxQuality, int txQuality) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{uid, rxQuality, txQuality}, this, perfEntry,
                false, 31, new Class[]{long.class, int.class, int.class}, void.class)[0]) {
            return;
        }
        // uid 0 is routed to the local holder and any other uid to the remote one; e.g.
        // updateNetworkStats(0, 1, 2) updates local quality, while uid 12345 goes to the remote
        // holder under 12345.
        if (uid == 0) {
            mmcLocalData.updateNetworkData(uid, rxQuality, txQuality);
        } else {
            mmcRemoteData.updateNetworkData(uid, rxQuality, txQuality);
        }
    }

    // Resolves the server ip for the url on a background thread and caches it
    public void updateServerIp(final String connect_url) {
        // The cache check and thread creation run under this monitor, the same one the worker
        // takes for its put, so the put cannot land between the check and the spawn.
        synchronized (this) {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{connect_url}, this, perfEntry, false, 32,
                    new Class[]{String.class}, void.class)) {
                ShPerfC.perf(new Object[]{connect_url}, this, perfEntry, false, 32, new Class[]{String.class},
                        void.class);
                return;
            }
            // Only a non-null cached address stops a new lookup; a url whose earlier lookup stored
            // null, or whose lookup is still running, starts another task, and the later put
            // overwrites the earlier one.
            if (mServerIpMap.get(connect_url) != null) {
                return;
            }
            Thread updateThread = new Thread(new Runnable() {
                public static IAFz3z perfEntry;

                @Override
                public void run() {
                    if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 1,
                            new Class[0], void.class)[0]) {
                        return;
                    }
                    // Thread CPU time taken here is passed to CpuAsmEntry.asmRunnableEntry after
                    // the work, together with this runnable's label.
                    long startThreadTime = SystemClock.currentThreadTimeMillis();
                    // Trace begin and end are emitted only when the task runs on the main looper's
                    // thread; the one flag drives both calls, so an end is never emitted without
                    // its begin.
                    boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                    if (onMainThread) {
                        TraceMonitor.begin("run", "com/dalveren/wrapperdata/agora/MMCRtcStatsManager$1", "runnable");
                    }
                    // The lookup runs outside the lock, so a slow result does not block
                    // getServerIp or other updateServerIp calls.
                    String server_ip = com.dalveren.sz.utils.c.getHostAddress(connect_url);
                    // Locks the outer instance rather than the runnable, matching the monitor used
                    // by updateServerIp and getServerIp.
                    synchronized (MMCRtcStatsManager.this) {
                        mServerIpMap.put(connect_url, server_ip);
                    }
                    XLog.info(TAG, "updateServerIp, serverIp: " + server_ip, null);
                    if (onMainThread) {
                        TraceMonitor.end("run", "com/dalveren/wrapperdata/agora/MMCRtcStatsManager$1", "runnable");
                    }
                    CpuAsmEntry.asmRunnableEntry(startThreadTime,
                            "java/lang/Object-com/dalveren/wrapperdata/agora/MMCRtcStatsManager$1");
                }
            });
            // Instead of calling thread.start() directly, the thread is handed to start1, which
            // may run its body on a pool rather than as a new thread.
            INVOKEVIRTUAL_com_dalveren_wrapperdata_agora_MMCRtcStatsManager_com_dalveren_app_asm_fix_androidx_ThreadFixer_start1(updateThread);
        }
    }

    public static void INVOKEVIRTUAL_com_dalveren_wrapperdata_agora_MMCRtcStatsManager_com_dalveren_app_asm_fix_androidx_ThreadFixer_start(Thread thread) {
        // Static hook, so null is passed as the receiver and the static flag is true.
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{thread}, null, perfEntry, true, 504811,
                new Class[]{Thread.class}, void.class)[0]) {
            return;
        }
        // A failure inside ThreadFixHelper is reported to ApmReporter and swallowed, so the thread
        // is still started below.
        try {
            if (ThreadFixHelper.isEnabled()) {
                ThreadFixHelper.fixThread(thread);
            }
        } catch (Throwable th) {
            ApmReporter.getInstance().reportException(th);
        }
        thread.start();
    }

    public static void INVOKEVIRTUAL_com_dalveren_wrapperdata_agora_MMCRtcStatsManager_com_dalveren_app_asm_fix_androidx_ThreadFixer_start1(Thread thread) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{thread}, null, perfEntry, true, 504812,
                new Class[]{Thread.class}, void.class)) {
            ShPerfC.perf(new Object[]{thread}, null, perfEntry, true, 504812, new Class[]{Thread.class}, void.class);
            return;
        }
        try {
            // The instanceof test is false only for a null argument, which skips the pool path.
            if (thread instanceof Thread) {
                // The Thread is wrapped as a Runnable so an executor can run its body;
                // ThreadPoolConfig takes precedence over GlobalThreadPool when both are enabled.
                Runnable runnable = new ThreadWrapperRunnable(thread);
                if (ThreadPoolConfig.INSTANCE.isEnabled()) {
                    ThreadPoolProvider.getExecutor().execute(runnable);
                    return;
                }
                if (GlobalThreadPool.enabled) {
                    GlobalThreadPool.executor.execute(runnable);
                    return;
                }
            }
        } catch (Throwable unused) {
        }
        // Reached when neither pool is enabled, when the argument is null, or when submission
        // threw.
        INVOKEVIRTUAL_com_dalveren_wrapperdata_agora_MMCRtcStatsManager_com_dalveren_app_asm_fix_androidx_ThreadFixer_start(thread);
    }

    public CharSequence getServerIp(String connect_url) {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[]{connect_url}, this, perfEntry, false, 22,
                    new Class[]{String.class}, CharSequence.class);
            // When the hook handles the call, element 1 is cast to CharSequence and returned
            // without reading the map.
            if ((Boolean) result[0]) {
                return (CharSequence) result[1];
            }
        }
        String ip;
        synchronized (this) {
            ip = mServerIpMap.get(connect_url);
        }
        // A missing key and a stored null both yield an empty string, so callers cannot tell an
        // unfinished lookup from one that returned null.
        if (ip == null) {
            return "";
        }
        return ip;
    }

    // Local
    public String getAudioInfo() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], String.class)) {
            return (String) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], String.class);
        }
        // Joins three local values with " | "; e.g. bitrate 64, sample rate 48000 and channel 2
        // give "64 | 48000 | 2".
        return mmcLocalData.getAudioSendBitrate() + " | " + mmcLocalData.getAudioSendSampleRate() + " | " + mmcLocalData.getAudioChannel();
    }

    public int getAudioSendBitrate() {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, perfEntry, false, 4, new Class[0], int.class);
            if ((Boolean) result[0]) {
                return (Integer) result[1];
            }
        }
        return mmcLocalData.getAudioSendBitrate();
    }

    public String getCpuUsageFormat() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 6, new Class[0], String.class);
        if (model.on) {
            return (String) model.result;
        }
        // Appends a percent sign to the reported usage; e.g. 12 gives "12%".
        return CpuUsageUtils.getCpuUsage() + "%";
    }

    public int getEncodedVideoFps() {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, perfEntry, false, 7, new Class[0], int.class);
            if ((Boolean) result[0]) {
                return (Integer) result[1];
            }
        }
        return mmcLocalData.getEncodeVideoFps();
    }

    public int getGatewayRtt() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 8, new Class[0], int.class)) {
            return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 8, new Class[0], int.class);
        }
        return mmcLocalData.getGatewayRtt();
    }

    public int getLastMileDelay() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 9, new Class[0], int.class);
        if (model.on) {
            return (Integer) model.result;
        }
        return mmcLocalData.getLastMileDelay();
    }

    public int getPushVideoHeight() {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, perfEntry, false, 10, new Class[0], int.class);
            if ((Boolean) result[0]) {
                return (Integer) result[1];
            }
        }
        return mmcLocalData.getPushHeight();
    }

    public int getPushVideoWidth() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 11, new Class[0], int.class)) {
            return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 11, new Class[0], int.class);
        }
        return mmcLocalData.getPushWidth();
    }

    public int getRecvLossRate() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 12, new Class[0], int.class);
        if (model.on) {
            return (Integer) model.result;
        }
        return mmcLocalData.getRecvLossRate();
    }

    //下行带宽
    public int getRecvNetworkSpeed() {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, perfEntry, false, 13, new Class[0], int.class);
            if ((Boolean) result[0]) {
                return (Integer) result[1];
            }
        }
        // Unlike the other network getters here, this one reads the remote holder rather than the
        // local one.
        return mmcRemoteData.getRecvNetworkSpeed();
    }


    public int getSendLossRate() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 21, new Class[0], int.class);
        if (model.on) {
            return (Integer) model.result;
        }
        return mmcLocalData.getSendLossRate();
    }

    //上行带宽
    public int getTxNetworkSpeed() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 23, new Class[0], int.class)) {
            return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 23, new Class[0], int.class);
        }
        // Served from the local holder, as is getRecvLossRate and getSendLossRate.
        return mmcLocalData.getTxNetworkSpeed();
    }

    public String getVideoInfo() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 24, new Class[0], String.class);
        if (model.on) {
            return (String) model.result;
        }
        // Same three-part format as getAudioInfo; e.g. width 720, height 1280 and encode bitrate
        // 1500 give "720 | 1280 | 1500", where width and height match getPushVideoWidth and
        // getPushVideoHeight.
        return mmcLocalData.getPushWidth() + " | " + mmcLocalData.getPushHeight() + " | " + mmcLocalData.getVideoEncodeBitrate();
    }

    public int getVideoSendBitrate() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 26, new Class[0], int.class)) {
            return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 26, new Class[0], int.class);
        }
        return mmcLocalData.getVideoSendBitrate();
    }

    //Remote
    public String getRemoteAudioInfo(long uid) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{uid}, this, perfEntry, false, 14,
                new Class[]{long.class}, String.class)) {
            return (String) ShPerfC.perf(new Object[]{uid}, this, perfEntry, false, 14,
                    new Class[]{long.class}, String.class);
        }
        // The remote getters pass the uid straight through, so what an unknown uid yields is
        // decided by the remote holder.
        return mmcRemoteData.getRemoteAudioInfo(uid);
    }

    public int getRemoteAudioSendBitrate(long uid) {
        AFz2aModel model = ShPerfA.perf(new Object[]{uid}, this, perfEntry, false, 15, new Class[]{long.class},
                int.class);
        if (model.on) {
            return (Integer) model.result;
        }
        return mmcRemoteData.getRemoteAudioSendBitrate(uid);
    }

    public int getRemoteVideoBitrate(long uid) {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[]{uid}, this, perfEntry, false, 16, new Class[]{long.class},
                    int.class);
            if ((Boolean) result[0]) {
                return (Integer) result[1];
            }
        }
        return mmcRemoteData.getRemoteVideoBitrate(uid);
    }

    public int getRemoteVideoFps(long uid) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{uid}, this, perfEntry, false, 17,
                new Class[]{long.class}, int.class)) {
            return (Integer) ShPerfC.perf(new Object[]{uid}, this, perfEntry, false, 17,
                    new Class[]{long.class}, int.class);
        }
        // Reads the playback fps from the remote holder through getPlayRemoteVideoFps.
        return mmcRemoteData.getPlayRemoteVideoFps(uid);
    }

    public int getRemoteVideoHeight(long uid) {
        AFz2aModel model = ShPerfA.perf(new Object[]{uid}, this, perfEntry, false, 18, new Class[]{long.class},
                int.class);
        if (model.on) {
            return (Integer) model.result;
        }
        return mmcRemoteData.getRemoteVideoHeight(uid);
    }

    public String getRemoteVideoInfo(long uid) {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[]{uid}, this, perfEntry, false, 19, new Class[]{long.class},
                    String.class);
            if ((Boolean) result[0]) {
                return (String) result[1];
            }
        }
        return mmcRemoteData.getRemoteVideoInfo(uid);
    }

    public int getRemoteVideoWidth(long uid) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{uid}, this, perfEntry, false, 20,
                new Class[]{long.class}, int.class)) {
            return (Integer) ShPerfC.perf(new Object[]{uid}, this, perfEntry, false, 20,
                    new Class[]{long.class}, int.class);
        }
        return mmcRemoteData.getRemoteVideoWidth(uid);
    }

    public long getVideoSent() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 27, new Class[0], long.class);
        if (model.on) {
            return (Long) model.result;
        }
        // Logged under the tag "fromSSZRtc" rather than TAG, so it does not appear with this
        // class's other log lines.
        XLog.debug("fromSSZRtc", "getVideoSent---", null);
        // Falls back to 0 when no local holder is present; getVideoLost, getAudioSent and
        // getAudioLost use the same guard.
        if (mmcLocalData != null) {
            return mmcLocalData.getVideoSent();
        }
        return 0L;
    }

    public long getVideoLost() {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, perfEntry, false, 25, new Class[0], long.class);
            if ((Boolean) result[0]) {
                return (Long) result[1];
            }
        }
        if (mmcLocalData != null) {
            // Like getVideoSent, the count comes straight from the local holder and is not
            // combined with remote data.
            return mmcLocalData.getVideoLost();
        }
        return 0L;
    }

    public long getAudioSent() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 5, new Class[0], long.class)) {
            return (Long) ShPerfC.perf(new Object[0], this, perfEntry, false, 5, new Class[0], long.class);
        }
        if (mmcLocalData != null) {
            return mmcLocalData.getAudioSent();
        }
        return 0L;
    }

    public long getAudioLost() {
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0], long.class);
        if (model.on) {
            return (Long) model.result;
        }
        if (mmcLocalData != null) {
            // Returns the local holder's audio loss count as a long, with 0 when no holder is
            // present.
            return mmcLocalData.getAudioLost();
        }
        return 0L;
    }
}
