/*
 * Gathers device risk signals, mostly from one native call, adds Java-side checks, and maps the
 * numeric results to the SPSType and SPSExtType values that callers receive. collectRisks is the
 * shared core: getRisks and getExtRisks each call it with a fixed bit mask and translate the
 * types, while the callback tasks and the self-rescheduling poll task call those two through
 * TaskScheduler and deliver through RiskTokenManager. configurePolling has to run before some
 * checks can fire, because it binds the IPC service used for the extra root query, fetches the
 * audio and display managers, and registers this object as a display listener whose events fill
 * displayEvents. The singleton holds the state shared across threads: the poll flag and interval,
 * the service proxy, the display records and the window-callback value.
 */
package com.dalveren.shpssdkbank.risk.detect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.dalveren.shpssdkbank.SPSAssessRisk;
import com.dalveren.shpssdkbank.SPSExtResultCallback;
import com.dalveren.shpssdkbank.SPSExtType;
import com.dalveren.shpssdkbank.SPSResultCallback;
import com.dalveren.shpssdkbank.SPSType;
import com.dalveren.shpssdkbank.ReportService;
import com.dalveren.shpssdkbank.ParcelData;
import com.dalveren.shpssdkbank.SdkBinderService;
import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.support.Reflect;
import com.dalveren.shpssdkbank.support.TaskScheduler;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.RootDetector;
import com.dalveren.shpssdkbank.support.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 风险检测器 — 单例模式
 *
 * <p>通过 Singleton 模式管理全局唯一实例，采集设备 Root、调试、模拟器、Hook 等安全风险信号。
 * 支持一次性检测（{@link #getRisks(Context)}）与定时轮询（{@link #startPolling(boolean, long)}）两种模式。
 */
public final class RiskDetector implements DisplayManager.DisplayListener {

    /** 默认轮询间隔（毫秒）：60 秒 */
    private static final long defaultIntervalMillis = 60000;

    /** 当前轮询间隔 — 初始为默认值 */
    private long pollIntervalMillis = defaultIntervalMillis;

    private static final String logTag =
            HexCodec.xorHexDecode("0506055B0718", "vvvvwwwww");

    /** 是否已尝试绑定服务 */
    private final AtomicBoolean bound = new AtomicBoolean(false);

    /**
     * 单例实例 — 双重检查锁定（DCL）。
     */
    private static volatile RiskDetector instance;

    /** 轮询开关 */
    private boolean pollingEnabled;

    /**
     * 轮询任务 — 定期检测风险，结果推送至 {@link RiskTokenManager}。
     */
    private final Runnable pollTask = new Runnable() {
        // Each run reports every basic risk while the flag is on and, if extended callbacks are
        // enabled, the extended risks as well, then reschedules itself.
        @Override
        public void run() {
            // With the flag off, as startPolling leaves it, this run skips detection. The
            // assignment after this block then turns the flag on, so detection starts one interval
            // later.
            if (pollingEnabled) {
                List<SPSType> risks = getRisks(RiskTokenManager.getInstance().getContext());
                if (!risks.isEmpty()) {
                    for (SPSType risk : risks) {
                        RiskTokenManager.getInstance().pollResult(risk);
                    }
                }
                if (RiskTokenManager.getInstance().isExtCallbackEnabled()) {
                    List<SPSExtType> extRisks = getExtRisks(RiskTokenManager.getInstance().getContext());
                    // The map is keyed by extended type, so two risks of the same type collapse to
                    // the later one in list order. The map is passed on even when it is empty.
                    HashMap<Integer, SPSExtType> map = new HashMap<>();
                    for (SPSExtType risk : extRisks) {
                        map.put(risk.getType(), risk);
                    }
                    RiskTokenManager.getInstance().pollExtResult(map);
                }
            }
            // Set unconditionally, so a false written by setPollingEnabled or configurePolling
            // lasts only until the end of the next run.
            pollingEnabled = true;
            // Posts this same Runnable again, which turns polling into a chain of delayed posts
            // rather than a fixed-rate timer. A changed interval applies from the next delay
            // computed here.
            TaskScheduler.postDelayed(pollTask, pollIntervalMillis);
        }
    };

    /**
     * 风险服务 IPC 代理
     */
    private ReportService riskService = null;

    /**
     * Both managers are fetched in configurePolling. Until then they are null, getAudioMode
     * returns -1, and display callbacks receive a null Display.
     */
    private DisplayManager displayManager;
    private AudioManager audioManager;

    /** 通过反射注册到 WindowManager 的回调最近一次传入的值 */
    private final AtomicInteger lastEvent = new AtomicInteger(0);

    /** WindowManager 回调是否已注册 */
    private final AtomicBoolean windowCallbackRegistered = new AtomicBoolean(false);

    /** displayId → (记录时间, 调试信息) */
    private final ConcurrentHashMap<Integer, Pair<Long, String>> displayEvents = new ConcurrentHashMap<>();

    /**
     * Private, so getInstance is the only way to obtain a detector.
     */
    private RiskDetector() {
    }

    /**
     * 一次性风险检测回调任务的内部实现
     */
    public static class RiskCallbackTask implements Runnable {
        /**
         * May be null, in which case run returns without detecting.
         */
        SPSResultCallback callback;

        public RiskCallbackTask(SPSResultCallback callback) {
            this.callback = callback;
        }

        /**
         * Detection runs on whichever thread executes the task. The finished list is then handed
         * to RiskTokenManager.postToHandler, so the callback is delivered through that handler
         * rather than called directly from here.
         */
        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            // 检测风险
            Context ctx = RiskTokenManager.getInstance().getContext();
            List<SPSType> results = RiskDetector.getInstance().getRisks(ctx);
            // 通过 RiskTokenManager 投递回调结果
            RiskTokenManager.getInstance().postToHandler(() -> callback.result(results));
        }
    }

    /**
     * 扩展风险检测回调任务
     */
    public static class ExtRiskCallbackTask implements Runnable {
        SPSExtResultCallback callback;

        public ExtRiskCallbackTask(SPSExtResultCallback callback) {
            this.callback = callback;
        }

        /**
         * Same flow as RiskCallbackTask, but it uses getExtRisks and the extended callback.
         */
        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            // 检测风险
            Context ctx = RiskTokenManager.getInstance().getContext();
            List<SPSExtType> results = RiskDetector.getInstance().getExtRisks(ctx);
            // 通过 RiskTokenManager 投递回调结果
            RiskTokenManager.getInstance().postToHandler(() -> callback.result(results));
        }
    }

    /**
     * 获取单例实例（DCL 线程安全）
     *
     * @return 全局唯一的 RiskDetector 实例
     */
    public static RiskDetector getInstance() {
        // The first check skips locking once the instance exists. The volatile field publishes the
        // fully built object to other threads, and the second check inside the lock stops two
        // racing callers from each creating one.
        if (instance == null) {
            synchronized (RiskDetector.class) {
                if (instance == null) {
                    instance = new RiskDetector();
                }
            }
        }
        return instance;
    }

    /**
     * 按位掩码采集风险。
     *
     * @param flags 位掩码，控制采集哪些风险
     * @return 风险评估结果列表
     */
    public List<SPSAssessRisk> collectRisks(int flags) {
        List<SPSAssessRisk> riskList = new ArrayList<>();
        // Read from the monotonic clock and used only for the duration logged before returning.
        long start = SystemClock.elapsedRealtime();

        // 1. 从 native 获取风险列表
        ParcelData result = NativeBridge.createResultWithString(
                69,
                String.valueOf(flags));

        // 解析 native 返回的 JSON 列表
        boolean hasDisplayRisk = false;
        // Each flag records that the native output already contained that type, which suppresses
        // the matching Java-side check below.
        boolean hasRoot = false;
        boolean hasHook = false;

        // Only status 2 with a non-empty token is parsed. Any other result leaves riskList empty
        // and all three flags false, so every fallback whose bit is set in flags gets to run.
        if (result.status == 2 && !TextUtils.isEmpty(result.token)) {
            try {
                // The token is a JSON array whose elements are themselves JSON object strings.
                // Empty elements are skipped.
                JSONArray array = new JSONArray(result.token);
                for (int i = 0; i < array.length(); i++) {
                    String str = array.optString(i);
                    if (!str.isEmpty()) {
                        JSONObject obj = new JSONObject(str);
                        // optInt turns a missing or non-numeric type field into 0, and such an
                        // entry is still added to the list.
                        int type = obj.optInt(HexCodec.xorHexDecode("02", "vuuvuuvuu"));
                        switch (type) {
                            case 1:
                                hasRoot = true;
                                break;
                            case 4:
                                hasHook = true;
                                break;
                            case 128:
                                hasDisplayRisk = true;
                        }

                        // 解析附加信息
                        int extInfoType = obj.optInt(HexCodec.xorHexDecode("1203", "wwuwwuuvw"));
                        String extInfo = obj.optString(HexCodec.xorHexDecode("1E", "wvwuvwuuu"));
                        // Every parsed entry is kept whatever its type, including types the mask
                        // did not ask for; the two callers decide what to keep afterwards.
                        SPSAssessRisk risk = new SPSAssessRisk(type, extInfo, extInfoType);
                        riskList.add(risk);
                    }
                }
            } catch (Throwable e) {
                // 解析失败时保留已解析的结果与标记
            }
        }

        // 2. native 结果未包含类型 128 时，在 Java 层根据音频模式与显示记录补充
        if (!hasDisplayRisk && (flags & 0x80) != 0) {
            // Of the two callers, only getExtRisks sets this bit: 1952 & 0x80 = 128, whereas 31 &
            // 0x80 = 0.
            int audioMode = getAudioMode();
            // Any other mode adds nothing here, including -1 before configurePolling has fetched
            // the AudioManager.
            if (audioMode == AudioManager.MODE_IN_COMMUNICATION) {
                // 检查是否有显示状态事件
                String displayEvent = describeDisplayEvent();
                // A recorded extra display takes priority. Only when none is recorded does a
                // window-callback value of 1 add the audio-only entry, whose detail is a decoded
                // prefix followed by the mode number. Both kinds of entry use ext type 1.
                if (!TextUtils.isEmpty(displayEvent)) {
                    riskList.add(new SPSAssessRisk(128, displayEvent, 1));
                } else if (lastEvent.get() == 1) {
                    String audioName = HexCodec.xorHexDecode("4659", "wuwvwvwwv") + audioMode;
                    riskList.add(new SPSAssessRisk(128, audioName, 1));
                }
            }
        }

        // 3. 如果 native 返回的结果里未包含 ROOT，则通过服务查询
        if (!hasRoot && (flags & 1) != 0) {
            // Only getRisks gets here, since 31 & 1 = 1 and 1952 & 1 = 0. Without a connected
            // service, queryRiskResult returns a new ParcelData, so the outcome then depends on
            // that object's default fields.
            ParcelData rootResult = queryRiskResult(36);
            if (rootResult.status == 1 && !TextUtils.isEmpty(rootResult.token)) {
                // Unlike native entries, this entry has empty ext info and ext type 0.
                riskList.add(new SPSAssessRisk(1, "", 0));
            }
        }

        // 4. 如果 native 返回的结果里未包含类型 4，则使用 Java 层检测
        if (!hasHook && (flags & 4) != 0) {
            // Bit 4 is set in 31 but not in 1952, so only getRisks reaches this Java-side check.
            if (RootDetector.getInstance().detect(null)) {
                riskList.add(new SPSAssessRisk(4, "", 0));
            }
        }

        // 诊断日志：记录检测耗时。
        AppLogger.logDebug(HexCodec.xorHexDecode("04070458051A4D551614040348", "wwwuuuwuw")
                + (SystemClock.elapsedRealtime() - start));
        // List order is the native entries in array order, then at most one display entry, one
        // root entry and one hook entry.
        return riskList;
    }

    /**
     * 调整后台轮询参数。
     *
     * @param updatePolling 是否更新轮询参数并调度轮询任务
     * @param interval      轮询间隔（毫秒）
     */
    public void startPolling(boolean updatePolling, long interval) {
        // Always passes bind=false and enable=false. The service is therefore bound only if the
        // cloud-project check forces it, and with updatePolling true the first poll run skips
        // detection. Example: startPolling(true, 0) sets the interval to 60000 ms and posts the
        // task; the first run only turns the flag on, and detection begins on the run 60 seconds
        // later.
        configurePolling(false, updatePolling, interval, false);
    }

    /**
     * 记录或移除一个 display 的信息。
     *
     * @param added     true 表示新增或变更，false 表示移除
     * @param displayId 受影响的 display ID
     * @param display   Display 对象，可为 null
     */
    private synchronized void recordDisplayEvent(boolean added, int displayId, Display display) {
        // Because of this early return, id 0 never enters displayEvents, so describeDisplayEvent
        // can only report other displays.
        if (displayId == 0) {
            return; // 主屏幕事件不跟踪
        }

        // onDisplayChanged also arrives as an add. An id that is already present keeps its first
        // timestamp and detail, so a change never refreshes the record.
        if (added) {
            // 防止相同 display 信息重复记录
            if (displayEvents.containsKey(displayId)) {
                return;
            }
            // 采集 display 信息
            StringBuilder sb = new StringBuilder();
            // A display that fails any filter test is not recorded at all, so a later change event
            // that passes the tests can still record it.
            if (display != null) {
                // 仅记录反射结果为 5、状态为 STATE_ON 且未带 0x80 标志的 display
                Object reflectedValue = Reflect.invokeNoArgs(display, HexCodec.xorHexDecode("101001220E0610", "wuuvwvuuw"));
                int mState = display.getState();
                int mFlags = display.getFlags();
                // The reflected value must be an Integer equal to 5. Anything else rejects the
                // display, including a null result from the reflective call.
                if (!(reflectedValue instanceof Integer) || (int) reflectedValue != 5
                        || mState != Display.STATE_ON
                        || (mFlags & 0x80) != 0) {
                    return;
                }
                // The detail joins the name, two reflected values, the flags and the state with
                // decoded separators. Flags and state are read again here instead of reusing
                // mFlags and mState.
                sb.append(display.getName())
                        .append(HexCodec.xorHexDecode("59", "uuwvwwuwu"))
                        .append(Reflect.invokeNoArgs(display,
                                HexCodec.xorHexDecode("12100238001B10042514161D1610103B171810", "uuvwwuuvu")))
                        .append(HexCodec.xorHexDecode("5A", "vuwuuvvvw"))
                        .append(Reflect.invokeNoArgs(display, HexCodec.xorHexDecode("111003230F0712", "vuwwvwwvv")))
                        .append(HexCodec.xorHexDecode("5B", "wvuvwvvvv")).append(display.getFlags())
                        .append(HexCodec.xorHexDecode("5A", "vuvwwvwvw")).append(display.getState());
                displayEvents.put(displayId, new Pair<>(System.currentTimeMillis(), sb.toString()));
            } else {
                // getDisplay returns null when the id is no longer known, and null is also passed
                // when displayManager is unset. The id is still recorded, with an empty detail.
                displayEvents.put(displayId, new Pair<>(System.currentTimeMillis(), sb.toString()));
            }
        } else {
            // Removing an unknown id does nothing. Because the method is synchronized on this
            // object, the check and the removal cannot interleave with an add of the same id.
            if (displayEvents.containsKey(displayId)) {
                displayEvents.remove(displayId);
            }
        }
    }

    /**
     * 设置轮询开关并返回设置的值。
     */
    public static boolean setPollingEnabled(RiskDetector instance, boolean flag) {
        // Returns its argument so that a caller can assign and test in one expression.
        instance.pollingEnabled = flag;
        return flag;
    }

    /**
     * 描述第一条已记录的 display 信息，并附上当前音频模式。
     */
    private synchronized String describeDisplayEvent() {
        // The result is empty when nothing is recorded, and collectRisks treats that as no display
        // risk.
        StringBuilder sb = new StringBuilder();
        if (!displayEvents.isEmpty()) {
            // ConcurrentHashMap does not keep insertion order. With several recorded displays, the
            // one described is whichever the iterator yields first, not necessarily the oldest.
            Iterator<Map.Entry<Integer, Pair<Long, String>>> iterator = displayEvents.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, Pair<Long, String>> entry = iterator.next();
                sb.append(entry.getKey());
                sb.append(HexCodec.xorHexDecode("5B", "wvuuvvwuu"));
                Pair<Long, String> value = entry.getValue();
                sb.append(value.first);
                sb.append(HexCodec.xorHexDecode("5B", "wuuvwvwuu"));
                // Age of the record in milliseconds. For example, a record stored at 1000000 and
                // described at 1004500 yields 4500.
                sb.append(System.currentTimeMillis() - value.first);
                sb.append(HexCodec.xorHexDecode("5B", "wvwvvwwvv"));
                sb.append(value.second);
                sb.append(HexCodec.xorHexDecode("59", "uvwwvwwvu"));
                // The mode is read again here, so it reflects the moment of description rather
                // than the moment of the check in collectRisks.
                sb.append(getAudioMode());
            }
        }
        return sb.toString();
    }

    /**
     * 返回当前音频模式；不可用时返回 -1。
     */
    private int getAudioMode() {
        // Copied to a local so that a reassignment in configurePolling cannot change the reference
        // between the null check and the call.
        AudioManager manager = this.audioManager;
        if (manager != null) {
            try {
                return manager.getMode();
            } catch (Throwable e) {
                // A failure in getMode returns the same -1 as a missing manager, so callers cannot
                // tell the two apart. -1 never equals MODE_IN_COMMUNICATION.
                return -1;
            }
        }
        return -1;
    }

    /**
     * 返回轮询任务 Runnable。
     */
    public static Runnable getPollTask(RiskDetector instance) {
        // This is the same Runnable instance that configurePolling posts and that the task posts
        // again itself.
        return instance.pollTask;
    }

    /**
     * 返回当前的轮询间隔。
     */
    public static long getPollIntervalMillis(RiskDetector instance) {
        return instance.pollIntervalMillis;
    }

    /**
     * 返回轮询开关。
     */
    public static boolean isPollingEnabled(RiskDetector instance) {
        return instance.pollingEnabled;
    }

    /**
     * 设置风险服务代理并返回它。
     */
    public static ReportService setRiskService(RiskDetector instance, ReportService service) {
        // Called from onServiceConnected with the proxy from Stub.asInterface. Once set, every
        // later queryRiskResult uses it.
        instance.riskService = service;
        return service;
    }

    /**
     * The atomic flag gives a lock-free fast path and is checked again under the class lock, so
     * concurrent callers issue at most one bindService call.
     */
    private void bindRiskService(Context context) {
        // 已经绑定，防重入
        if (context == null || bound.get()) {
            // Logs whether a context was present, which tells the null-context return apart from
            // the already-bound return.
            AppLogger.logDebug(HexCodec.xorHexDecode("0607045807194F57140757045814020D4A", "uwwuwvuwv") + (context != null));
            return;
        }
        synchronized (RiskDetector.class) {
            // 双重检查
            if (bound.get()) {
                return;
            }
            try {
                // bindService returns before the proxy exists; the proxy arrives later in
                // onServiceConnected. Until then riskService stays null, and root queries return
                // an empty ParcelData.
                long start = SystemClock.elapsedRealtime();
                // 尝试绑定服务
                boolean result = context.bindService(
                        new Intent(context, SdkBinderService.class),
                        // 绑定成功后获取远端 IPC 代理
                        new ServiceConnection() {
                            @Override
                            public void onServiceConnected(ComponentName name, IBinder service) {
                                // If wrapping the binder throws, the error is logged and
                                // riskService keeps its previous value.
                                AppLogger.logDebug(HexCodec.xorHexDecode("0607065A061A4F56150757161818", "uwuwvuuvw"));
                                try {
                                    setRiskService(
                                            RiskDetector.this,
                                            ReportService.Stub.asInterface(service));
                                } catch (Throwable t) {
                                    AppLogger.logErrorStack(t);
                                }
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName name) {
                                AppLogger.logDebug(HexCodec.xorHexDecode("0507055B07184F57170457121F04", "vwvvwwuwu"));
                            }
                        },
                        Context.BIND_AUTO_CREATE
                );

                // Logs the value bindService returned and how long the call took. bound is set
                // next whatever that value was, so only an exception, which skips the set, leaves
                // room for another attempt.
                AppLogger.logDebug(HexCodec.xorHexDecode("0507055A05194C5717044A", "vwvwuvvwu") + result + HexCodec.xorHexDecode("5A55150148", "vuvuuuwww") + (SystemClock.elapsedRealtime() - start));
                // 标记已绑定
                bound.set(true);
            } catch (Throwable t) {
                AppLogger.logErrorStack(t);
            }
        }
    }

    /**
     * 通过 IPC 同步查询风险结果。
     *
     * @param flag 查询类型
     * @return 查询结果；若服务不可达或查询失败则返回空 ParcelData
     */
    private ParcelData queryRiskResult(int flag) {
        // Never returns null: a missing service, a thrown exception and a null reply all become a
        // new ParcelData.
        ParcelData result = null;
        if (riskService != null) {
            try {
                result = riskService.queryResult(flag);
            } catch (Throwable e) {
                AppLogger.logErrorStack(e);
            }
        }
        if (result == null) {
            // 兜底返回空 ParcelData
            result = new ParcelData();
        }
        return result;
    }

    /**
     * Registered with a null handler, so these callbacks run on the looper of the thread that
     * called configurePolling. Each callback looks the display up again because the listener
     * receives only the id.
     */
    @Override
    public void onDisplayAdded(int displayId) {
        recordDisplayEvent(true, displayId, displayManager != null ? displayManager.getDisplay(displayId) : null);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        recordDisplayEvent(true, displayId, displayManager != null ? displayManager.getDisplay(displayId) : null);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        // getDisplay is normally null for a removed display, and the removal path ignores the
        // argument anyway.
        recordDisplayEvent(false, displayId, displayManager != null ? displayManager.getDisplay(displayId) : null);
    }

    /**
     * 扩展风险检测 — 供 {@link ExtRiskCallbackTask} 和 {@link #pollTask} 调用。
     *
     * @param context 应用上下文
     * @return 扩展安全风险列表
     */
    public List<SPSExtType> getExtRisks(Context context) {
        // The context goes to RiskTokenManager before detection, the same first step that getRisks
        // and both request methods take.
        RiskTokenManager.getInstance().attachContext(context);
        List<SPSExtType> result = new ArrayList<>();
        // 1952 = 1024 + 512 + 256 + 128 + 32, exactly the native types mapped below. Of the Java
        // fallbacks, this mask enables only the display check.
        List<SPSAssessRisk> risks = collectRisks(1952);

        // 风险类型转换为扩展类型
        if (!risks.isEmpty()) {
            for (SPSAssessRisk risk : risks) {
                SPSExtType item = new SPSExtType();
                // Types outside the five mapped here are still added, with whatever type a new
                // SPSExtType starts with, together with their ext info.
                switch (risk.getType()) {
                    case 32:
                        item.setType(100);
                        break;
                    case 128:
                        item.setType(101);
                        break;
                    case 256:
                        item.setType(102);
                        break;
                    case 512:
                        item.setType(103);
                        break;
                    case 1024:
                        item.setType(104);
                        break;
                    default:
                        break;
                }

                item.setExtInfo(risk.getExtInfo());
                item.setExtInfoType(risk.getExtInfoType());
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 异步检测安全风险。
     *
     * <p>任务无法调度时立即以 null 回调。
     *
     * @param context  应用上下文
     * @param callback 异步结果回调
     */
    public void requestRisks(Context context, SPSResultCallback callback) {
        RiskTokenManager.getInstance().attachContext(context);
        Runnable task = new RiskCallbackTask(callback);
        // If TaskScheduler refuses the task, the callback receives null at once on the caller's
        // thread. A null callback is dropped here, and if the task is accepted with a null
        // callback it returns without any work.
        if (!TaskScheduler.post(task) && callback != null) {
            callback.result(null);
        }
    }

    /**
     * 异步检测扩展安全风险（类似于 requestRisks，但使用扩展的风险类型定义）。
     *
     * <p>任务无法调度时立即以 null 回调。
     *
     * @param context  应用上下文
     * @param callback 异步结果回调
     */
    public void requestExtRisks(Context context, SPSExtResultCallback callback) {
        RiskTokenManager.getInstance().attachContext(context);
        Runnable task = new ExtRiskCallbackTask(callback);
        // Same fallback as requestRisks: null is delivered at once when the task cannot be posted.
        if (!TaskScheduler.post(task) && callback != null) {
            callback.result(null);
        }
    }

    /**
     * 同步检测安全风险 — 供 {@link RiskCallbackTask} 和 {@link #pollTask} 调用。
     *
     * @param context 应用上下文
     * @return 安全风险列表
     */
    public List<SPSType> getRisks(Context context) {
        RiskTokenManager.getInstance().attachContext(context);
        List<SPSType> result = new ArrayList<>();
        // 31 = 1 + 2 + 4 + 8 + 16, the five types mapped below. This mask enables the root-query
        // and hook fallbacks but not the display check.
        List<SPSAssessRisk> risks = collectRisks(31);

        if (!risks.isEmpty()) {
            for (SPSAssessRisk risk : risks) {
                // Duplicate entries of one type produce duplicate SPSType values. Types outside
                // these five are dropped.
                switch (risk.getType()) {
                    case 1:
                        result.add(SPSType.ROOT);
                        break;
                    case 2:
                        result.add(SPSType.DEBUG);
                        break;
                    case 16:
                        result.add(SPSType.INSTALL_RISK_APP);
                        break;
                    case 4:
                        result.add(SPSType.HOOK);
                        break;
                    case 8:
                        result.add(SPSType.EMULATOR);
                        break;
                    default:
                        // 忽略其它类型
                        break;
                }
            }
        }
        return result;
    }

    /**
     * 配置轮询、按需绑定服务并注册显示监听。
     *
     * @param bind          是否绑定服务（可被前提条件检测改写）
     * @param updatePolling 是否更新轮询参数并调度轮询任务
     * @param interval      轮询间隔（毫秒），<= 0 使用默认值 60 秒
     * @param enable        轮询开关
     */
    public void configurePolling(boolean bind, boolean updatePolling, long interval, boolean enable) {
        // Without updatePolling, the interval, flag and schedule stay as they were, and the rest
        // of the method still runs. For example, an interval of 0 or -5 becomes 60000, while 30000
        // is kept.
        if (updatePolling) {
            // 间隔 <= 0 重置为默认 60 秒
            this.pollIntervalMillis = interval <= 0 ? defaultIntervalMillis : interval;
            // The flag is written before the task is posted, so the first run sees this value. A
            // run always ends by setting the flag to true, so enable=false only delays detection
            // by one interval.
            this.pollingEnabled = enable;
            // 确保轮询任务处于调度状态
            TaskScheduler.post(pollTask);
        }

        // 前提条件检测
        // 1. 项目不可用时强制绑定
        if (RiskTokenManager.getInstance().isCloudProjectError()) {
            bind = true;
            AppLogger.logDebug(HexCodec.xorHexDecode("0406055B06194C56150556055B0514", "wvvvvvvvw"));
        }
        // 2. 进程名称校验失败时不绑定
        if (!DeviceInfo.ensureProcessNameChecked()) {
            // The two checks run in this order, so a failed process-name check overrides both the
            // caller's argument and a forced bind.
            bind = false;
            AppLogger.logDebug(HexCodec.xorHexDecode("0505045B051A4C56140455045B16141802", "vuwvuuvvv"));
        }

        AppLogger.logDebug(HexCodec.xorHexDecode("0407065A06194C56150557065A1517184B", "wwuwvvvvw") + bind);
        // Binding uses the context stored in RiskTokenManager, not a parameter.
        if (bind) {
            bindRiskService(RiskTokenManager.getInstance().getContext());
        }

        // 获取系统服务并注册显示监听器
        try {
            // The managers are fetched again on every call, replacing those used by getAudioMode
            // and the display callbacks. If the stored context is null, or a returned service
            // fails its cast, the catch below ends the method while the polling and binding done
            // above stay in effect.
            Context ctx = RiskTokenManager.getInstance().getContext();
            displayManager = (DisplayManager) ctx.getSystemService(HexCodec.xorHexDecode("131C06061B170E", "wuuvwvwwv"));
            audioManager = (AudioManager) ctx.getSystemService(HexCodec.xorHexDecode("1403131C19", "uvwuvvvww"));
            WindowManager windowManager = (WindowManager) ctx.getSystemService(HexCodec.xorHexDecode("011E19121801", "vwwvwvvww"));

            // Listener registration and the window callback happen only when extended callbacks
            // are enabled, while the managers above are fetched regardless.
            if (RiskTokenManager.getInstance().isExtCallbackEnabled()) {
                displayManager.registerDisplayListener(this, null);
                // SDK 35+：通过反射向 WindowManager 注册回调，收到的值记入 lastEvent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // getMainExecutor exists from API 28, so it is available inside this API 35
                    // guard.
                    Executor executor = ctx.getMainExecutor();
                    // The flag is set only after invoke succeeds. Repeat calls therefore register
                    // once, and a reflective failure leaves the flag false so that the next call
                    // tries again.
                    if (executor != null && !windowCallbackRegistered.get()) {
                        // The method is looked up by a decoded name with an (Executor, Consumer)
                        // signature. The Consumer stores each Integer it receives in lastEvent,
                        // which collectRisks compares with 1.
                        windowManager.getClass()
                                .getMethod(HexCodec.xorHexDecode("14111225140712101B2710151905111E1B1236141A1A1514141E",
                                                "uuvvwuwuu"),
                                        Executor.class, java.util.function.Consumer.class)
                                .invoke(windowManager, executor,
                                        (java.util.function.Consumer<Integer>) state -> lastEvent.set(state));
                        windowCallbackRegistered.set(true);
                    }
                }
            }
        } catch (Throwable t) {
            // ignore
        }
    }
}
