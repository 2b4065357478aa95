/*
 * Bridges Java callers to the native transport library and fills reporting fields on the live-tech
 * event creator. Instance methods take the long handle returned by createContext and pass it
 * unchanged to the matching SszAvTransportNative call, so createContext comes first for a given
 * handle. The static setters look up LiveTechTrackReporter.getInstance(null) and write
 * dataSourceType, natType, sdkType or p2pInfo onto its eventCreator, while the report methods
 * build events and send them through SSZTracking. Most static methods first consult a perfEntry
 * hook, and when that hook reports it is on, the hook's result is returned and the method's own
 * work is skipped.
 */
package com.dalveren.sz.ssztransport;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.livetechtrackreport.LiveTechTrackReporter;
import com.dalveren.livetechtrackreport.creator.LiveTechEventCreator;
import com.dalveren.livetechtrackreport.proto.LiveTechEventID;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.ssztracking.SSZTracking;
import com.dalveren.sz.utils.c;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;

import libsszavtransport.SszAvTransportNative;

/**
 * Java side of the native transport. Instance methods pass a context handle from createContext to
 * native calls (the library can't load on a JVM: they go to its stand-in in stubs/libsszavtransport). The static methods fill reporting fields and sample CPU usage.
 */
public class SSZAVTransport {
    /**
     * 数据来源类型
     */
    public static class DataSourceType {
        /**
         * Codes for nDataSourceType; 0, 1 and 2 match the list documented on setDataSourceType,
         * and -1 lies outside that list.
         */
        public static final int SOURCE_NONE = -1;
        public static final int SOURCE_HTTP = 0;
        public static final int SOURCE_P2P = 1;
        public static final int SOURCE_FILE = 2;
        public static IAFz3z perfEntry;
    }

    /**
     * Volatile so that isIsLoadSoWin, called from any thread, sees the latest write without
     * locking; in the code shown it is written only inside loadSoLibrary.
     */
    private static volatile boolean isLoadSoWin = false;
    /**
     * Becomes true once loadSoLibrary gets past both of its early returns.
     */
    private static volatile boolean isTriedLoadSo = false;

    /**
     * Hook entry handed to the ShPerfA, ShPerfB or ShPerfC calls at the top of most static
     * methods; reportP2PInfo and reportActionEvent skip their own hook outright while it is null.
     */
    public static IAFz3z perfEntry;

    static {
        // Runs once, when the class initializes, before any static or instance method of the class
        // can run.
        loadSoFiles();
    }

    public static boolean isIsLoadSoWin() {
        return isLoadSoWin;
    }

    public static boolean isIsTriedLoadSo() {
        return isTriedLoadSo;
    }

    /**
     * 获取连接壳子对象
     */
    public long createContext(int nDataSourceType, String sExtraParams) {
        // The class holds no instance fields, so one SSZAVTransport object can serve any number of
        // handles; each returned handle is the context every other instance method expects.
        return SszAvTransportNative.createContext(nDataSourceType, sExtraParams);
    }

    /**
     * 数据源 长连接
     */
    public long nativeOpen(long context, String tkCode) {
        return SszAvTransportNative.open(context, tkCode);
    }

    /**
     * 读取数据
     */
    public long nativeRead(long context, ByteBuffer value, int offset, int length) {
        // SSZTransportHttpDataSource treats the result as a byte count and copies that many bytes
        // from the start of the buffer; zero or a negative value means nothing is copied.
        return SszAvTransportNative.read(context, value, offset, length);
    }

    /**
     * 设置免流分片地址。
     */
    public void nativeSetSliceUrl(long context, String url) {
        SszAvTransportNative.setSliceUrl(context, url);
    }

    /**
     * 播放心跳开始
     *
     * @param nPlayTime 播放时长，单位秒
     */
    public void updateVideoPlayTime(long context, long nPlayTime) {
        // SSZTransportHttpDataSource.updateVideoPlayTime divides its value by 1000 before it calls
        // this.
        SszAvTransportNative.updateVideoPlayTime(context, nPlayTime);
    }

    /**
     * 释放长连接资源
     */
    public void nativeClose(long context) {
        SszAvTransportNative.close(context);
    }

    /**
     * http切换p2p抖动时长设定
     */
    public void setHttpToP2PCacheTime(long context, int nHttp2P2PCacheTime, int nP2P2HttpCacheTime) {
        SszAvTransportNative.setHttpToP2PCacheTime(context, nHttp2P2PCacheTime, nP2P2HttpCacheTime);
    }

    /**
     * 设置p2p错误quick_offset容错范围
     */
    public void setP2pQuickOffset(long context, int quickOffsetThreshold) {
        SszAvTransportNative.setP2pQuickOffset(context, quickOffsetThreshold);
    }

    /**
     * 设置协议特质数据
     */
    public void setStunServer(long context, String stunServer) {
        // SSZTransportHttpDataSource passes its constructor's byteBodyStr argument here.
        SszAvTransportNative.setStunServer(context, stunServer);
    }

    /**
     * Returns early when the hook is on or when isLoadSoWin is already true; otherwise it sets
     * isTriedLoadSo to true and leaves isLoadSoWin false.
     */
    private static void loadSoLibrary() {
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{}, null, perfEntry, true, 8, new Class[]{}, void.class)) {
                ShPerfC.perf(new Object[]{}, null, perfEntry, true, 8, new Class[]{}, void.class);
                return;
            }
        }

        try {
            if (isLoadSoWin) {
                return;
            }
            isLoadSoWin = false;
            isTriedLoadSo = true;
        } catch (Throwable e) {
            dropStackTrace(e);
        }
    }


    public static synchronized void loadSoFiles() {
    }

    public static void dropStackTrace(Throwable e) {
    }

    /**
     * 网络是否是Wifi
     */
    public static boolean isWifi() {
        // Unlike the ShPerfC pattern, ShPerfA.perf is called with no null check on perfEntry, and
        // the on flag of the returned model decides; when it is off, the answer comes from the
        // SSZTransportNetStatusProvider singleton.
        AFz2aModel result = ShPerfA.perf(new Object[]{}, null, perfEntry, true, 6, new Class[]{}, boolean.class);
        if (result.on) {
            return (boolean) result.result;
        }

        return SSZTransportNetStatusProvider.getInstance().isWifi();
    }

    /**
     * 根据数据源类型设置。
     * 0:http原链，1：p2p连接，2：文件
     */
    public static void setDataSourceType(int nDataSourceType) {
        // Three hooks are checked in turn: this class's, the reporter's, then the creator's. Any
        // one that is on ends the call, and only when all three are off is creator.dataSourceType
        // written. A null eventCreator makes the call do nothing.
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{nDataSourceType}, null, perfEntry, true, 17, new Class[]{int.class}, void.class)) {
                ShPerfC.perf(new Object[]{nDataSourceType}, null, perfEntry, true, 17, new Class[]{int.class}, void.class);
                return;
            }
        }
        LiveTechTrackReporter reporter = LiveTechTrackReporter.getInstance(null);
        if (ShPerfC.checkNotNull(LiveTechTrackReporter.perfEntry)) {
            if (ShPerfC.on(new Object[]{nDataSourceType}, reporter, LiveTechTrackReporter.perfEntry, false, 20, new Class[]{int.class}, void.class)) {
                ShPerfC.perf(new Object[]{nDataSourceType}, reporter, LiveTechTrackReporter.perfEntry, false, 20, new Class[]{int.class}, void.class);
                return;
            }
        }
        LiveTechEventCreator creator = reporter.eventCreator;
        if (creator != null) {
            if (ShPerfC.checkNotNull(LiveTechEventCreator.perfEntry)) {
                if (ShPerfC.on(new Object[]{nDataSourceType}, creator, LiveTechEventCreator.perfEntry, false, 5, new Class[]{int.class}, void.class)) {
                    ShPerfC.perf(new Object[]{nDataSourceType}, creator, LiveTechEventCreator.perfEntry, false, 5, new Class[]{int.class}, void.class);
                    return;
                }
            }
            creator.dataSourceType = nDataSourceType;
        }
    }

    /**
     * 设置、上报NatType
     */
    public static void reportNatType(int enNatType) {
        // Only two hooks are checked here, this class's and the reporter's; no creator hook is
        // consulted before natType is written.
        AFz2aModel result = ShPerfA.perf(new Object[]{enNatType}, null, perfEntry, true, 15, new Class[]{int.class}, void.class);
        if (result.on) {
            return;
        }

        LiveTechTrackReporter reporter = LiveTechTrackReporter.getInstance(null);
        // If the reporter's hook is on, creator.natType is left unchanged.
        if (!ShPerfA.perf(new Object[]{enNatType}, reporter, LiveTechTrackReporter.perfEntry, false, 15, new Class[]{int.class}, void.class).on) {
            LiveTechEventCreator creator = reporter.eventCreator;
            if (creator != null) {
                creator.natType = enNatType;
            }
        }
    }

    /**
     * 设置SDK Type
     */
    public static void setSDKType(int lSdkType) {
        // Mixes both styles: a ShPerfC gate for this class's hook, ShPerfA for the reporter's, and
        // ShPerfC again for the creator's.
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{lSdkType}, null, perfEntry, true, 20, new Class[]{int.class}, void.class)) {
                ShPerfC.perf(new Object[]{lSdkType}, null, perfEntry, true, 20, new Class[]{int.class}, void.class);
                return;
            }
        }
        LiveTechTrackReporter reporter = LiveTechTrackReporter.getInstance(null);
        if (!ShPerfA.perf(new Object[]{lSdkType}, reporter, LiveTechTrackReporter.perfEntry, false, 21, new Class[]{int.class}, void.class).on) {
            LiveTechEventCreator creator = reporter.eventCreator;
            if (creator != null) {
                // creator.sdkType is written only when the creator's hook is off.
                if (ShPerfC.checkNotNull(LiveTechEventCreator.perfEntry)
                        && ShPerfC.on(new Object[]{lSdkType}, creator, LiveTechEventCreator.perfEntry, false, 8, new Class[]{int.class}, void.class)) {
                    ShPerfC.perf(new Object[]{lSdkType}, creator, LiveTechEventCreator.perfEntry, false, 8, new Class[]{int.class}, void.class);
                } else {
                    creator.sdkType = lSdkType;
                }
            }
        }
    }

    /**
     * 获取CPU使用率
     */
    public static float app_cpu_usage() {
        // Returns process CPU usage measured since the previous call. c.lastTotalCpuTime holds the
        // last total time and c.lastAppCpuTime the last process time. c.lastSystemCpuTime and
        // c.systemCpuTime hold system time, which is only read below SDK 26. The first call, or any
        // call where process time comes back 0, only stores a baseline and returns 0.
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{}, null, perfEntry, true, 2, new Class[]{}, float.class)) {
                return (float) ShPerfC.perf(new Object[]{}, null, perfEntry, true, 2, new Class[]{}, float.class);
            }
        }
        // c.perfEntry is checked next in the same way and can also supply the whole result.
        if (ShPerfC.checkNotNull(c.perfEntry)) {
            if (ShPerfC.on(new Object[]{}, null, c.perfEntry, true, 2, new Class[]{}, float.class)) {
                return (float) ShPerfC.perf(new Object[]{}, null, c.perfEntry, true, 2, new Class[]{}, float.class);
            }
        }

        // 系统总CPU时间：低版本读取 /proc/stat，否则以开机时长代替
        long totalCpuTime = 0L;
        boolean totalFromProcStat = false;
        // When this hook is on, its long becomes the total and is flagged as if /proc/stat had
        // been read, so the elapsedRealtime fallback is skipped.
        AFz2aModel totalResult = ShPerfA.perf(new Object[]{}, null, c.perfEntry, true, 9, new Class[]{}, long.class);
        if (totalResult.on) {
            totalCpuTime = (long) totalResult.result;
            totalFromProcStat = true;
        } else {
            // Below SDK 26 the first line of /proc/stat is split on whitespace. fields[0] is the
            // cpu label, and fields 1 to 7 are user, nice, system, idle, iowait, irq and softirq
            // ticks. iowait and irq are parsed but not kept, so a malformed value still throws and
            // leads to the fallback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000)) {
                    String[] fields = reader.readLine().split("\\s+");
                    if (fields != null && fields.length >= 8) {
                        long user = Long.parseLong(fields[1]);
                        long nice = Long.parseLong(fields[2]);
                        long system = Long.parseLong(fields[3]);
                        long idle = Long.parseLong(fields[4]);
                        Long.parseLong(fields[5]);
                        Long.parseLong(fields[6]);
                        long softIrq = Long.parseLong(fields[7]);
                        // Each tick count is multiplied by c.clockTickMillis. With a factor of 10,
                        // user 100, nice 0, system 50, idle 850 and softirq 0 give a total of
                        // 10000 and a c.systemCpuTime of 500.
                        long unit = c.clockTickMillis;
                        c.systemCpuTime = system * unit;
                        totalCpuTime = (user + nice + system + idle + softIrq) * unit;
                        totalFromProcStat = true;
                    }
                } catch (Exception e) {
                }
            }
            if (!totalFromProcStat) {
                // On SDK 26 and above, or after any read or parse failure, time since boot is used
                // as the total, so usage becomes process time over elapsed wall time.
                totalCpuTime = SystemClock.elapsedRealtime();
            }
        }

        // 本进程CPU时间：读取 /proc/<pid>/stat
        long appCpuTime;
        if (ShPerfC.checkNotNull(c.perfEntry)
                && ShPerfC.on(new Object[]{}, null, c.perfEntry, true, 8, new Class[]{}, long.class)) {
            appCpuTime = (long) ShPerfC.perf(new Object[]{}, null, c.perfEntry, true, 8, new Class[]{}, long.class);
        } else {
            // After a whitespace split, fields 13 and 14 of /proc/<pid>/stat are utime and stime
            // in ticks; fields 15 and 16, cutime and cstime, are parsed but not added to the sum.
            int pid = android.os.Process.myPid();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")),
                    1000)) {
                String[] fields = reader.readLine().split("\\s+");
                if (fields != null && fields.length > 13 && !TextUtils.isEmpty(fields[13])) {
                    long userTime = Long.parseLong(fields[13]);
                    long systemTime = Long.parseLong(fields[14]);
                    Long.parseLong(fields[15]);
                    Long.parseLong(fields[16]);
                    appCpuTime = (userTime + systemTime) * c.clockTickMillis;
                } else {
                    appCpuTime = 0L;
                }
            } catch (Exception e) {
                appCpuTime = 0L;
            }
        }

        if (appCpuTime != 0L) {
            long lastTotalCpuTime = c.lastTotalCpuTime;
            if (lastTotalCpuTime != 0L) {
                int systemUsage = 0;
                // Example with c.cpuCount at 1: an app delta of 50 over a total delta of 1000 gives 5.
                // The int cast truncates, so 4.9 becomes 4. A zero total delta gives float
                // infinity, which casts to Integer.MAX_VALUE.
                int appUsage = (int) ((float) (appCpuTime - c.lastAppCpuTime) / ((totalCpuTime - lastTotalCpuTime) * c.cpuCount) * 100.0F);
                // On SDK 26 and above systemUsage stays 0, so the return below divides by 100: an
                // appUsage of 5 returns 0.05. Below 26 it divides by the system percentage, so 5
                // over 20 returns 0.25.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    systemUsage = (int) ((float) (c.systemCpuTime - c.lastSystemCpuTime) / ((totalCpuTime - c.lastTotalCpuTime) * c.cpuCount) * 100.0F);
                }
                // The baselines are updated only after both percentages are computed, because each
                // subtraction above needs the previous sample.
                c.lastAppCpuTime = appCpuTime;
                c.lastTotalCpuTime = totalCpuTime;
                c.lastSystemCpuTime = c.systemCpuTime;
                return appUsage * 1.0F / (systemUsage == 0 ? 100 : systemUsage);
            }
        }
        // When appCpuTime is 0, storing it makes the next call measure the process delta from
        // zero.
        c.lastAppCpuTime = appCpuTime;
        c.lastTotalCpuTime = totalCpuTime;
        return 0.0F;
    }

    /**
     * 设置p2p相关有效数据源 Json串
     */
    public static void reportP2PInfo(String info) {
        // The string is stored into creator.p2pInfo as given; nothing here checks its content.
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{info}, null, perfEntry, true, 16, new Class[]{String.class}, void.class)[0]) {
            return;
        }
        LiveTechTrackReporter reporter = LiveTechTrackReporter.getInstance(null);
        IAFz3z reporterPerfEntry = LiveTechTrackReporter.perfEntry;
        // Unlike the check above, this one falls through to the write when reporterPerfEntry is
        // null; otherwise element 0 of the ShPerfB result, cast to boolean, decides.
        if (reporterPerfEntry == null || !(boolean) ShPerfB.perf(new Object[]{info}, reporter, reporterPerfEntry, false, 16, new Class[]{String.class}, void.class)[0]) {
            LiveTechEventCreator creator = reporter.eventCreator;
            if (creator != null) {
                creator.p2pInfo = info;
            }
        }
    }

    public static void reportActionEvent(int main_event_id, String jsonStr) {
        // This class's hook goes through ShPerfB and is skipped while perfEntry is null; the
        // reporter's hook goes through ShPerfA with no null check.
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{main_event_id, jsonStr}, null, perfEntry, true, 13, new Class[]{int.class, String.class}, void.class)[0]) {
            return;
        }
        LiveTechTrackReporter reporter = LiveTechTrackReporter.getInstance(null);
        if (!ShPerfA.perf(new Object[]{main_event_id, jsonStr}, reporter, LiveTechTrackReporter.perfEntry, false, 18, new Class[]{int.class, String.class}, void.class).on) {
            // main_event_id 0 maps to the heartbeat event ID; every other value, negatives
            // included, maps to the action event ID.
            int eventId = main_event_id == 0 ? LiveTechEventID.P2PHeartBeatEvent.getValue() : LiveTechEventID.P2PActionEvent.getValue();
            // reporter.ensureEventCreator() runs before eventCreator is used. A null eventCreator,
            // like any other failure while building or sending, throws and is dropped here.
            try {
                reporter.ensureEventCreator();
                SSZTracking.send(reporter.eventCreator.createEvent(eventId, jsonStr));
            } catch (Exception e) {
                // 上报失败时忽略
            }
        }
    }

    public static void reportActionEventFromByteBody(int main_event_id, byte[] byteBody) {
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{main_event_id, byteBody}, null, perfEntry, true, 14, new Class[]{int.class, byte[].class}, void.class)) {
                ShPerfC.perf(new Object[]{main_event_id, byteBody}, null, perfEntry, true, 14, new Class[]{int.class, byte[].class}, void.class);
                return;
            }
        }
        LiveTechTrackReporter reporter = LiveTechTrackReporter.getInstance(null);
        if (ShPerfC.checkNotNull(LiveTechTrackReporter.perfEntry)) {
            if (ShPerfC.on(new Object[]{main_event_id, byteBody}, reporter, LiveTechTrackReporter.perfEntry, false, 17, new Class[]{int.class, byte[].class}, void.class)) {
                ShPerfC.perf(new Object[]{main_event_id, byteBody}, reporter, LiveTechTrackReporter.perfEntry, false, 17, new Class[]{int.class, byte[].class}, void.class);
                return;
            }
        }
        // Uses the same 0-to-heartbeat mapping as reportActionEvent, but the event ID is chosen
        // only after both ShPerfC-style hooks are off, and createEvent receives the byte array as
        // given.
        int eventId = main_event_id == 0 ? LiveTechEventID.P2PHeartBeatEvent.getValue() : LiveTechEventID.P2PActionEvent.getValue();
        try {
            reporter.ensureEventCreator();
            SSZTracking.send(reporter.eventCreator.createEvent(eventId, byteBody));
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }
}
