/*
 * Keeps one process-wide device fingerprint (DFP) and the risk checks around SHPSSDK. The
 * constructor seeds the DFP from MMKV. When the DFP is empty, getDeviceFingerPrint obtains
 * non-degrade device data from the SDK and sends it to the server. The server's riskToken then
 * flows through setDeviceFingerPrintInternal into the field, into MMKV and to the waiting
 * DfpReadyListeners on the UI thread. Until that reply arrives, callers get degrade device data
 * instead. getDfpAsync wraps this in a one-shot callback with a timeout. The static
 * SDK-initialized flag, set from outside, gates every SDK call for non-degrade data.
 */
package com.dalveren.bke.biz.sdk.security;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.security.net.SecurityBiz;
import com.dalveren.bke.biz.sdk.security.net.resp.DfpResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.shpssdkbank.SHPSSDK;
import com.dalveren.shpssdkbank.SPSExtResultCallback;
import com.dalveren.shpssdkbank.SPSType;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class SecurityHelper {

    private static final String TAG = "SecurityHelper";

    private static final String STATUS_CODE_PATTERN = "[01]{64}";

    private static final String KEY_DFP = "key_dfp";

    /**
     * Set to true by refreshDeviceFingerPrint on each attempt, whether or not the request
     * succeeds; it can also be written from outside through setHasRefreshDfp.
     */
    private boolean hasRefreshDfp = false;

    /**
     * Externally supplied risk verdict; checkRisk returns its negation when no SDK-reported risk
     * type has already returned false.
     */
    private boolean isRiskType = false;

    // 是否已获取到真实 DFP
    private volatile boolean isDfpReady = false;

    // 等待 DFP 就绪的回调列表
    private final CopyOnWriteArrayList<DfpReadyListener> dfpReadyListeners = new CopyOnWriteArrayList<>();


    /**
     * Does nothing but warn. After construction, the DFP changes only through the server response
     * handled in refreshDeviceFingerPrint, so the value passed here is discarded.
     */
    @Deprecated
    public void setDfp(String newDfp) {
        AdapterCore.getLogHandler().w(TAG, "[setDfp] set external dfp not available.");
    }

    // device fingerprint, dfp
    private String deviceFingerPrint = "";

    private void setDeviceFingerPrintInternal(String newDeviceFingerPrint) {
        // Empty values are ignored. A server value equal to the one loaded from MMKV is not saved
        // again, but still marks the DFP ready and notifies listeners.
        if (TextUtils.isEmpty(newDeviceFingerPrint) || newDeviceFingerPrint.equals(deviceFingerPrint)) {
            if (!TextUtils.isEmpty(newDeviceFingerPrint) && !isDfpReady) {
                markDfpReady(newDeviceFingerPrint);
            }
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "old deviceFingerPrint:" + deviceFingerPrint + ", new deviceFingerPrint:" + newDeviceFingerPrint);

        this.deviceFingerPrint = newDeviceFingerPrint;
        // The field changes before the ready flag does, because markDfpReady defers the flip to
        // the UI thread. For a short window, getOnlyDfp already returns the new value while
        // isDfpReady still reads false.
        markDfpReady(this.deviceFingerPrint);
        saveDfpToMMKV(this.deviceFingerPrint);
    }

    /**
     * The flag write and the listener calls are both posted to the UI thread, so every
     * DfpReadyListener runs there, whichever thread delivered the server response.
     */
    private void markDfpReady(String dfp) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isDfpReady = true;
                notifyDfpReadyListeners(dfp);
            }
        });
    }

    /**
     * An exception from one listener is logged and skipped, so the remaining listeners still run.
     */
    private void notifyDfpReadyListeners(String dfp) {
        for (DfpReadyListener listener : dfpReadyListeners) {
            try {
                listener.onDfpReady(dfp);
            } catch (Exception e) {
                SLog.w(TAG, "notifyDfpReadyListeners error: " + e.getMessage());
            }
        }
        // Clearing after delivery makes each registration one-shot. A listener added after the DFP
        // is already ready is only called if a later, different DFP arrives, because an equal
        // value does not trigger markDfpReady again.
        dfpReadyListeners.clear();
    }

    /**
     * Null is ignored. Adding the same listener twice stores it twice, so it is called twice on
     * the next notification.
     */
    public void addDfpReadyListener(DfpReadyListener listener) {
        if (listener != null) {
            dfpReadyListeners.add(listener);
        }
    }

    public void removeDfpReadyListener(DfpReadyListener listener) {
        if (listener != null) {
            dfpReadyListeners.remove(listener);
        }
    }

    public boolean isDfpReady() {
        return isDfpReady;
    }

    public void setHasRefreshDfp(boolean value) {
        hasRefreshDfp = value;
    }

    public boolean hasRefreshDfp() {
        return hasRefreshDfp;
    }

    // 风控开关
    private boolean needRisk = true;
    /**
     * Bound to the main looper, so getDfpAsync delivers its listener and timeout results on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The instance is built when this holder class is first initialized, on the first get or
     * getInstance call, and that is when the constructor reads MMKV.
     */
    public static class SingletonHolder {
        private static final SecurityHelper instance = new SecurityHelper();
        public static SecurityHelper get() {
            return instance;
        }
    }


    public static SecurityHelper getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Non-degrade device data from the SDK, static and shared. Once it is non-empty,
     * fetchDeviceDataFromSPSSDK reuses it instead of asking the SDK again.
     */
    private static volatile String deviceData;

    /**
     * Both conditions must hold, so data obtained earlier counts as invalid again after
     * setShpsSdkInitialized(false).
     */
    public static boolean isValidDeviceData() {
        return !TextUtils.isEmpty(deviceData) && isShpsSdkInitialized.get();
    }

    public interface OnSPSHSDKInitListener {
        void onInit(int code, String msg);
    }

    /**
     * The list is static, so registrations are shared by every SecurityHelper instance and survive
     * notifications. CopyOnWriteArrayList lets a listener deregister while notifyAllSPSHSDKInit
     * iterates.
     */
    private static final List<OnSPSHSDKInitListener> SPSHSDK_INIT_LISTENERS = new CopyOnWriteArrayList<>();

    public void registerSPSHSDKInitListener(OnSPSHSDKInitListener listener) {
        if (listener == null) {
            AdapterCore.getLogHandler().e(TAG, "[registerSPSHSDKInitListener] listener is null.");
            return;
        }
        SPSHSDK_INIT_LISTENERS.add(listener);
    }

    public void deregisterSPSHSDKInitListener(OnSPSHSDKInitListener listener) {
        if (listener == null) {
            AdapterCore.getLogHandler().e(TAG, "[deregisterSPSHSDKInitListener] listener is null.");
            return;
        }
        SPSHSDK_INIT_LISTENERS.remove(listener);
    }

    /**
     * Runs on the caller's thread in registration order. Listeners stay registered, so each later
     * call notifies them again.
     */
    public void notifyAllSPSHSDKInit(int code, String msg) {
        AdapterCore.getLogHandler().i(TAG, "[notifyAllSPSHSDKInit] notify sdk init, listener num: " + SPSHSDK_INIT_LISTENERS.size());
        for (OnSPSHSDKInitListener listener : SPSHSDK_INIT_LISTENERS) {
            listener.onInit(code, msg);
        }
    }

    /**
     * Process-wide SDK readiness, written only through setShpsSdkInitialized. It gates the
     * non-degrade SDK calls and switches getDegradeDeviceData over to caching.
     */
    private static final AtomicBoolean isShpsSdkInitialized = new AtomicBoolean(false);

    public boolean isShpsSdkInitialized() {
        return isShpsSdkInitialized.get();
    }

    public void setShpsSdkInitialized(boolean initialized) {
        isShpsSdkInitialized.set(initialized);
    }

    /**
     * When StorageManager has no MMKV instance yet, the DFP starts as an empty string and
     * getDeviceFingerPrint falls back to the SDK paths.
     */
    public SecurityHelper() {
        deviceFingerPrint = getDfpByMMKV();
    }

    /**
     * Synchronous SDK call on the caller's thread; checkRisk treats a null or empty result as no
     * detected risk.
     */
    public List<SPSType> getRisk() {
        return SHPSSDK.getInstance().getRiskSync(null);
    }

    public void getExtRiskAsync(Context context, SPSExtResultCallback callback) {
        AdapterCore.getLogHandler().i(TAG, "call getExtRiskAsync:" + context + ", " + callback);
        SHPSSDK.getInstance().getExtRiskAsync(context, callback);
    }

    /**
     * When needRisk is false, all checks are skipped and the result is true. In a non-debug app,
     * any one of EMULATOR, ROOT, DEBUG, HOOK or INSTALL_RISK_APP gives false; in a debug app they
     * are ignored. Example: a release build where the SDK returns [ROOT] gives false, while the
     * same list in a debug build falls through to !isRiskType.
     */
    public boolean checkRisk() {
        if (!isNeedRisk()) {
            return true;
        }

        List<SPSType> spsTypes = getInstance().getRisk();
        if (spsTypes != null && !spsTypes.isEmpty()) {

            if (spsTypes.contains(SPSType.EMULATOR) && !AppProxy.getInstance().isDebug()) {
                SLog.w(TAG, "checkRisk EMULATOR");
                return false;
            }

            if (spsTypes.contains(SPSType.ROOT) && !AppProxy.getInstance().isDebug()) {
                SLog.w(TAG, "checkRisk ROOT");
                return false;
            }

            if (spsTypes.contains(SPSType.DEBUG) && !AppProxy.getInstance().isDebug()) {
                SLog.w(TAG, "checkRisk DEBUG");
                return false;
            }

            if (spsTypes.contains(SPSType.HOOK) && !AppProxy.getInstance().isDebug()) {
                SLog.w(TAG, "checkRisk HOOK");
                return false;

            }

            if (spsTypes.contains(SPSType.INSTALL_RISK_APP) && !AppProxy.getInstance().isDebug()) {
                SLog.w(TAG, "checkRisk INSTALL_RISK_APP");
                return false;
            }
        }

        // Reached when no listed risk type applies. The externally set isRiskType then decides, so
        // its default of false gives true.
        return !isRiskType;
    }

    public boolean isNeedRisk() {
        return needRisk;
    }

    public void setNeedRisk(boolean needRisk) {
        this.needRisk = needRisk;
    }

    public void setRiskType(boolean riskType) {
        isRiskType = riskType;
    }

    /**
     * get deviceFingerPrint
     */
    public String getDeviceFingerPrint() {
        // Passes true, which also logs a stack trace whenever the DFP is empty.
        return getDeviceFingerPrint(true);
    }

    /**
     * 异步获取 DFP，保证每次调用都能获取到 DFP
     * 如果 DFP 已就绪，直接通过回调返回并从列表中移除；
     * 如果未就绪，等待最多 timeoutMs 毫秒，超时后优先返回 getOnlyDfp，
     * 若为空则兜底调用同步 getSHPSECData(CONTEXT, deviceFingerPrint, true)；
     * 无论哪种情况，回调都一定会被调用恰好一次。
     *
     * @param timeoutMs 超时时间（毫秒）
     * @param callback  结果回调，保证 onDfpReady 必定被调用一次
     */
    public void getDfpAsync(long timeoutMs, DfpReadyListener callback) {
        // A null callback returns before any listener is registered or any timeout is posted.
        if (callback == null) {
            return;
        }
        // 用数组包装 boolean 作为 Lambda 内可修改的状态标志
        final boolean[] done = {false};

        // 注册真实 DFP 的监听（finalListener），就绪时优先回调它
        DfpReadyListener finalListener = new DfpReadyListener() {
            // The shared done array also serves as the monitor. Only the first of the listener,
            // already-ready and timeout paths gets past this check, so the callback runs exactly
            // once.
            @Override
            public void onDfpReady(String dfp) {
                synchronized (done) {
                    if (done[0]) return;
                    done[0] = true;
                }
                SLog.d(TAG, "getDfpAsync: dfp ready from listener");
                // Posted rather than called directly, so this path reaches the caller on the main
                // thread like the timeout path. The already-ready path is the exception and runs
                // on the caller's thread.
                mainHandler.post(() -> callback.onDfpReady(dfp));
                // 同一个监听器，只从各个notifyList中删除一次
                removeDfpReadyListener(this);
            }
        };
        // Registered before isDfpReady is read. A DFP that becomes ready between the two steps is
        // then caught by either the listener or the already-ready branch, and is not left waiting
        // for the timeout.
        addDfpReadyListener(finalListener);

        // 若已就绪直接回调并返回
        if (isDfpReady) {
            // The listener is removed here so that it does not linger in the list until a later,
            // different DFP clears it.
            SLog.d(TAG, "getDfpAsync: dfp already ready, return directly");
            synchronized (done) {
                if (done[0]) return;
                done[0] = true;
            }
            callback.onDfpReady(deviceFingerPrint);
            removeDfpReadyListener(finalListener);
            return;
        }

        // The timeout runnable is not cancelled when the DFP arrives first; it still runs and
        // stops at the done check. Example: with timeoutMs 3000 and a DFP at 1000 ms, the listener
        // path delivers and the runnable at 3000 ms does nothing.
        mainHandler.postDelayed(() -> {
            synchronized (done) {
                if (done[0]) return;
                done[0] = true;
            }
            // 超时后将 finalListener 从监听列表移除，避免之后 DFP 回来时再次回调
            removeDfpReadyListener(finalListener);

            // 优先返回已有的 DFP，若为空则兜底调用同步获取 SDK DeviceData
            String deviceFingerPrint = getOnlyDfp();
            // A non-empty DFP is preferred on timeout. A DFP restored from MMKV leaves isDfpReady
            // false until the server replies, so such a caller waits the full timeout and then
            // gets the cached value. Only an empty DFP falls back to degrade data.
            if (TextUtils.isEmpty(deviceFingerPrint)) {
                SLog.d(TAG, "getDfpAsync: timeout, dfp is empty, use fallback getSHPSECData");
                deviceFingerPrint = getDegradeDeviceData();
            } else {
                SLog.d(TAG, "getDfpAsync: timeout, use cached dfp");
            }
            callback.onDfpReady(deviceFingerPrint);
        }, timeoutMs);
    }

    // degrade device data cached once the SDK is initialized
    private volatile String fullDegradeDeviceData;
    /**
     * Degrade data (third argument true) is the fallback used when no DFP exists. Before the SDK
     * is marked initialized, it is requested on every call and not kept. Afterwards the first
     * non-empty result is cached in fullDegradeDeviceData and reused; an empty result is requested
     * again on the next call.
     */
    private String getDegradeDeviceData() {
        if (!isShpsSdkInitialized()) {
            AdapterCore.getLogHandler().i(TAG, "[getDegradeDeviceData] full degrade device data is valid, direct get device date from sdk.");
            return SHPSSDK.getInstance().getSHPSECData(
                    AppProxy.getInstance().getContext(), deviceFingerPrint, true);
        }

        // init complete, use full degrade device data
        if (TextUtils.isEmpty(fullDegradeDeviceData)) {

            fullDegradeDeviceData = SHPSSDK.getInstance().getSHPSECData(
                    AppProxy.getInstance().getContext(), deviceFingerPrint, true);
        }
        AdapterCore.getLogHandler().i(TAG, "[getDegradeDeviceData] sdk init finished, use full degrade device data: " + fullDegradeDeviceData);
        return fullDegradeDeviceData;
    }

    /**
     * A non-empty DFP, including one restored from MMKV, is returned as is. With an empty DFP,
     * this starts an asynchronous server refresh and returns degrade data at once, because the
     * server reply only updates the field later.
     */
    public String getDeviceFingerPrint(boolean warnIfEmpty) {
        if (warnIfEmpty) {
            String onlyDfp = getOnlyDfp();
            if (TextUtils.isEmpty(onlyDfp)) {
                SLog.w(TAG, "will call triggeredScene:SCENE_EMPTY_DFP, " +
                                "stack is :",
                        new Exception().fillInStackTrace());
            }
        }

        // dfp is empty
        if (TextUtils.isEmpty(deviceFingerPrint)) {
            boolean hasDeviceData = isValidDeviceData();
            AdapterCore.getLogHandler().d(TAG, "[getDeviceFingerPrint] return deviceData for deviceFingerPrint is null, isValidDeviceData:" + hasDeviceData);
            if (hasDeviceData) {
                // Valid device data goes straight to the server request.
                refreshDeviceFingerPrint();
            }

            if (!hasDeviceData) {
                AdapterCore.getLogHandler().i(TAG, "[getDeviceFingerPrint] force get device data");
                // Without valid data, the fetch runs first. It starts the refresh itself if it
                // obtains data, and does nothing while the SDK is not initialized.
                fetchDeviceDataFromSPSSDK();
            }

            // try use degrade device data
            String degradeDeviceData = getDegradeDeviceData();
            AdapterCore.getLogHandler().i(TAG, "[getDeviceFingerPrint] no dfp, return degrade device data: " + degradeDeviceData);
            return degradeDeviceData;
        }

        AdapterCore.getLogHandler().i(TAG, "[getDeviceFingerPrint] return dfp: " + deviceFingerPrint);
        return deviceFingerPrint;
    }

    /**
     * Writes under KEY_DFP in the default MMKV. Without an MMKV instance the write is skipped
     * silently, and the DFP then lives only in memory.
     */
    public void saveDfpToMMKV(String value) {
        MMKV mmkv = StorageManager.getInstance().getDefaultMMKV();
        if(null != mmkv) {
            mmkv.encode(KEY_DFP, value);
        }
    }

    /**
     * Returns the empty string when MMKV is unavailable or holds nothing under KEY_DFP.
     */
    public String getDfpByMMKV() {
        String dfp = "";
        MMKV mmkv = StorageManager.getInstance().getDefaultMMKV();
        if(null != mmkv) {
            dfp = mmkv.decodeString(KEY_DFP, "");
        }

        SLog.d(TAG, "getDfpByMMKV:" + dfp);
        return dfp;
    }

    /**
     * Reads the raw field with no logging or fallback, unlike getDeviceFingerPrint, and may return
     * an empty string.
     */
    public String getOnlyDfp() {
        return deviceFingerPrint;
    }

    private void refreshDeviceFingerPrint() {
        // Set before any check, so it records an attempt even when the method returns early below.
        hasRefreshDfp = true;

        // Only non-degrade data (third argument false) is requested here. When the SDK is not
        // initialized, this branch makes no SDK call, and the request below goes out with the
        // current deviceData.
        if (!isValidDeviceData()) {
            AdapterCore.getLogHandler().i(TAG, "[refreshDeviceFingerPrint] only non-degrade device data can be used for dfp.");

            if (isShpsSdkInitialized()) {
                // try get non-degrade device data
                deviceData = SHPSSDK.getInstance().getSHPSECData(
                        AppProxy.getInstance().getContext(), deviceFingerPrint, false);
                AdapterCore.getLogHandler().i(TAG, "[refreshDeviceFingerPrint] try to get non-degrade device data: " + deviceData);

                if (TextUtils.isEmpty(deviceData)) {
                    AdapterCore.getLogHandler().e(TAG, "[refreshDeviceFingerPrint] try to get non-degrade device data failed.");
                    return;
                }
            }
        }

        AdapterCore.getLogHandler().d(TAG, "refreshDeviceFingerPrint");
        // The request is asynchronous. An error is only logged and leaves the DFP and isDfpReady
        // unchanged, so waiting getDfpAsync callers fall through to their timeout.
        SecurityBiz.getDfp(deviceData).subscribe(new BaseRespV2Observer<DfpResp>() {
            @Override
            public boolean intercept(String code, String msg, IBizDataProvider dataProvider) {
                return false;
            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().w(TAG, "getDfp onError:" + code + "   msg:" + msg);
            }

            @Override
            public void onSuccess(@NotNull DfpResp result) {
                String newDfp = result.riskToken;
                if (!TextUtils.isEmpty(newDfp)) {
                    AdapterCore.getLogHandler().d(TAG, "newDfp:" + newDfp);

                    setDeviceFingerPrintInternal(newDfp);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "getDfp empty!");
                }
            }
        });
    }

    /**
     * Synchronized on the helper, so two concurrent callers do not both query the SDK while
     * deviceData is empty. Once deviceData is set, each call reuses it and sends another server
     * request.
     */
    public synchronized void fetchDeviceDataFromSPSSDK() {
        if (!isShpsSdkInitialized.get()) {
            AdapterCore.getLogHandler().i(TAG, "[fetchDeviceDataFromSPSSDK] spsh sdk not init, abort dfp req.");
            return;
        }

        if (TextUtils.isEmpty(deviceData)) {
            deviceData = SHPSSDK.getInstance().getSHPSECData(
                    AppProxy.getInstance().getContext(), deviceFingerPrint, false);
            AdapterCore.getLogHandler().d(TAG, "fetchDeviceDataFromSPSSDK() deviceData is: " + deviceData);
        }

        if (!TextUtils.isEmpty(deviceData)) {
            refreshDeviceFingerPrint();
        } else {
            AdapterCore.getLogHandler().i(TAG, "[fetchDeviceDataFromSPSSDK] no non-degrade device data for dfp report, abort.");
        }
    }

    /**
     * Through markDfpReady and getDfpAsync this is called on the main thread, except on the
     * already-ready path of getDfpAsync, which calls it on the caller's thread.
     */
    public interface DfpReadyListener {
        void onDfpReady(String dfp);
    }

}
