/*
 * Tracks two device risks, malware entries and screen-share entries, and keeps the user on the
 * risk page while either list is non-empty. The singleton reads trusted app stores, trusted device
 * models and two block switches from the high config when it is built. getExtRiskAsync asks
 * SecurityHelper for results, and its callback routes each SPSExtType into updateData by type.
 * updateData filters and sorts the new list and stores it only when blocking is on and the content
 * differs. It then reports the risk once per kind and opens the risk page at once, or defers that
 * to the next resume through mHandleDataChangeWhenResume.
 */
package com.dalveren.bke.biz.sdk.container.user.risk;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.sdk.ProLoginDelegate;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;
import com.dalveren.bke.biz.user.ui.RiskDetectedActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.shpssdkbank.SPSExtResultCallback;
import com.dalveren.shpssdkbank.SPSExtType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RiskDataManager {
    private static final String TAG = "RiskDataManager";
    private static final int DEFAULT_POLL_TIME = 3000;
    private static final int MSG_STRAT_POLLING = 1;
    private static final String KEY_USERID = "UserId";
    private static final String KEY_TIMESTAMP = "Timestamp";
    private static final String KEY_DEVICE_MODEL = "DeviceModel";
    private static final String KEY_DEVICE_ID = "DeviceId";
    private static final String KEY_RISK_INFO = "RiskInfo";
    private static final String MALWARE_DETECTED = "MalwareDetected";
    private static final String SCREEN_SHARE_DETECTED = "ScreenShareDetected";

    private HandlerUtils.BkeHandler handler;

    /**
     * Created lazily on the first getExtRiskAsync call and reused for every later call.
     */
    private SPSExtResultCallback extCallback = null;

    /**
     * updateData replaces these lists wholesale instead of editing them; a null or empty list
     * means no risk of that kind. With blocking off they stay at these initial empty lists.
     */
    private List<MalwareData> mMalwareDataList = new ArrayList<>();
    private List<ScreenShareData> mScreenShareDataList = new ArrayList<>();

    /**
     * Set when a change could not be shown at once (app in background or no current activity) and
     * cleared only when the risk page is pushed; volatile so a write from any thread is seen by
     * the resume callback.
     */
    private volatile boolean mHandleDataChangeWhenResume = false;

    /**
     * The hard-coded defaults below are only a fallback: a config appStoreList replaces them
     * entirely rather than merging.
     */
    private List<String> mTrustAppStore = new ArrayList<>();
    /**
     * Stays empty, so nothing is filtered, unless the config supplies a deviceModelList.
     */
    private List<String> mTrustDeviceModel = new ArrayList<>();

    /**
     * Both default to true, so without a banking_security_config section both risks are acted on.
     */
    private volatile boolean mMalwareBlockUser = true;
    private volatile boolean mScreenShareBlockUser = true;

    /**
     * One-shot flags that are never reset, so each risk kind is reported to APM at most once for
     * the singleton's lifetime.
     */
    private boolean mMalwareReported = false;
    private boolean mScreenShareReported = false;
    /**
     * Empty until the first report fetches the device id from ProviderHelper.
     */
    private String mDeviceId = "";

    private RiskDataManager() {
        mTrustAppStore.addAll(Arrays.asList(
                "com.android.vending",
                "com.sec.android.app.samsungapps",
                "com.huawei.appmarket",
                "com.xiaomi.market",
                "com.amazon.venezia",
                "com.bbk.appstore",
                "com.oppo.market",
                "com.heytap.market",
                "com.vivo.appstore",
                "com.xiaomi.mipicks"
        ));
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config != null && config instanceof HighConfigResp) {
            HighConfigResp.BankingSecurityConfig bankingSecurityConfig = ((HighConfigResp) config).banking_security_config;
            if (bankingSecurityConfig != null) {
                if (bankingSecurityConfig.appStoreList != null) {
                    mTrustAppStore = bankingSecurityConfig.appStoreList;
                }
                if (bankingSecurityConfig.deviceModelList != null) {
                    mTrustDeviceModel = bankingSecurityConfig.deviceModelList;
                }
                // These overwrite the true defaults only when the section exists.
                mMalwareBlockUser = bankingSecurityConfig.blockMalware;
                mScreenShareBlockUser = bankingSecurityConfig.blockScreenShare;
            }
        }

        // Wrapped in try so a failure while turning the lists into JSON for the log cannot abort
        // construction and skip the lifecycle registration below.
        try {
            String trustAppStoreStr = GsonUtils.toJson(mTrustAppStore);
            String trustDeviceModelStr = GsonUtils.toJson(mTrustDeviceModel);
            boolean mMalwareBlockUserReq = mMalwareBlockUser;
            boolean mScreenShareBlockUserReq = mScreenShareBlockUser;
            AdapterCore.getLogHandler().i(TAG, "init, mTrustAppStore:" + trustAppStoreStr + ",mTrustDeviceModel:" + trustDeviceModelStr + ",mMalwareBlockUser:" + mMalwareBlockUserReq + ",mScreenShareBlockUser:" + mScreenShareBlockUserReq);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "print init log error", e);
        }

        // The instance is created once, so this callback is registered once, for the whole
        // process.
        AppProxy.getInstance().getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {}
        @Override
        public void onActivityStarted(@NonNull Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
        @Override
        public void onActivityStopped(@NonNull Activity activity) {}
        @Override
        public void onActivityPaused(@NonNull Activity activity) {}
        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {}
        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Activities that ProLoginDelegate.isSeaBankActivity rejects are left alone.
            if (!ProLoginDelegate.isSeaBankActivity(activity)) {
                return;
            }
            // Three cases act. Risk while another activity resumes pushes the risk page, so
            // leaving it brings it back; for example, one malware entry plus resuming any other
            // accepted activity gives hasRisk true and self false, which pushes. Risk with the
            // risk page resuming and a pending change pushes again to show the new data. No risk
            // with the risk page resuming closes it. The risk page resuming with nothing pending
            // does nothing, which avoids a push loop.
            boolean hasRisk = (mMalwareDataList != null && !mMalwareDataList.isEmpty())
                    || (mScreenShareDataList != null && !mScreenShareDataList.isEmpty());
            boolean self = activity.getClass() == RiskDetectedActivity.class;
            if (hasRisk && !self) {
                AdapterCore.getLogHandler().i(TAG, "start risk page when resume other activity");
                startRiskDetectedActivity(activity);
            } else if (hasRisk && self && mHandleDataChangeWhenResume) {
                AdapterCore.getLogHandler().i(TAG, "start risk page when resume and data changed");
                startRiskDetectedActivity(activity);
            } else if (!hasRisk && self) {
                AdapterCore.getLogHandler().i(TAG, "Start main activity while it not exist.");
                activity.finish();
            }
        }
    };

    /**
     * Holder idiom: the instance is built when SingletonHolder is first initialised, and the JVM
     * makes that class initialisation thread-safe.
     */
    public static RiskDataManager getInstance() {
        return SingletonHolder.getInstance4();
    }

    public static class SingletonHolder {

        private static final RiskDataManager instance = new RiskDataManager();

        public static RiskDataManager getInstance4() {
            return instance;
        }

    }

    public static void handleExtRiskResult(List<SPSExtType> rsp) {
        applyExtRiskResults(rsp);
    }

    /**
     * A null or empty list does nothing. Each entry is dispatched by its own getType(), so a later
     * entry of the same type overrides an earlier one in the same batch.
     */
    private static void applyExtRiskResults(List<SPSExtType> systemBeanList) {
        if (systemBeanList != null && !systemBeanList.isEmpty()) {
            for (SPSExtType t : systemBeanList) {
                getInstance().updateData(t.getType(), t);
            }
        }
    }

    /**
     * Each call starts a new asynchronous query; results arrive through the callback, not as a
     * return value.
     */
    public void getExtRiskAsync() {
        if (extCallback == null) {
            extCallback = new ExtRiskResultCallback();
        }
        SecurityHelper.getInstance().getExtRiskAsync(AppProxy.getInstance().getContext(), extCallback);
    }

    /**
     * Returns the stored reference, not a copy; because updateData swaps the reference, a caller
     * holding an old list will not see later updates.
     */
    public List<MalwareData> getMalwareDataList() {
        return mMalwareDataList;
    }

    public List<ScreenShareData> getScreenShareDataList() {
        return mScreenShareDataList;
    }

    // type 100: malware data, type 101: screen share data
    public void updateData(int type, SPSExtType data) {
        boolean changed = false;
        // A null data is still parsed, with an empty extInfo (and extInfoType 1 below), instead of
        // being skipped.
        String extInfo = data == null ? "" : data.getExtInfo();
        if (type == 100) {
            List<MalwareData> newData = MalwareData.listFromData(extInfo);
            // Filtering runs before sorting and comparison, so entries from trusted stores never
            // count as a change.
            filterWithAppStore(newData);
            if (newData != null && !newData.isEmpty()) {
                // Sorting makes the comparison ignore order: the same entries reported as [B, A]
                // after [A, B] compare equal and do not reopen the page.
                Collections.sort(newData);
            }
            // A drop to an empty list also counts as a change, so the page logic below also runs
            // when a risk clears. reportMalwareRisk runs only on a change and itself sends at most
            // once.
            if (mMalwareBlockUser && !equals(mMalwareDataList, newData)) {
                AdapterCore.getLogHandler().i(TAG, "malware data changed: " + (newData == null ? -1 : newData.size()) + " " + extInfo);
                mMalwareDataList = newData;
                changed = true;
                reportMalwareRisk(extInfo);
            }
        } else if (type == 101) {
            int extInfoType = data == null ? 1 : data.getExtInfoType();
            List<ScreenShareData> newData = ScreenShareData.listFromData(extInfoType, extInfo);
            // On a trusted device model this empties the list, so screen share never becomes a
            // risk there.
            filterWithDeviceModel(newData);
            if (newData != null && !newData.isEmpty()) {
                Collections.sort(newData);
            }
            if (mScreenShareBlockUser && !equals(mScreenShareDataList, newData)) {
                AdapterCore.getLogHandler().i(TAG, "screen share data changed: " + (newData == null ? -1 : newData.size()) + " " + extInfo);
                mScreenShareDataList = newData;
                changed = true;
                reportScreenShareRisk(extInfo);
            }
        }

        // Each call handles one type, so changed reflects only that type.
        if (changed) {
            // In the background the push is deferred to the next accepted resume; in the
            // foreground the page is pushed now, and a null current activity defers it the same
            // way.
            if (AppProxy.getInstance().isRunInBackground()) {
                AdapterCore.getLogHandler().i(TAG, "start risk page when back to foreground");
                mHandleDataChangeWhenResume = true;
            } else {
                AdapterCore.getLogHandler().i(TAG, "start risk page now");
                startRiskDetectedActivity(CurrentActivityStore.getInstance().getCurrentActivity());
            }
        }
    }

    private <T> boolean equals(@NonNull List<T> list1, @NonNull List<T> list2) {
        boolean empty1 = list1 == null || list1.isEmpty();
        boolean empty2 = list2 == null || list2.isEmpty();

        if (empty1 && empty2) {
            return true;
        }
        if (empty1 && !empty2) {
            return false;
        }
        if (!empty1 && empty2) {
            return false;
        }

        return list1.equals(list2);
    }

    /**
     * Pushes the route for the risk page and clears the pending flag only when a push happens; a
     * null activity leaves the change pending for the next resume.
     */
    private void startRiskDetectedActivity(Activity currentActivity) {
        if (currentActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "delay start risk page because activity is null");
            mHandleDataChangeWhenResume = true;
        } else {
            AdapterCore.getRouterAdapterHandler().push(currentActivity, "/user/riskDetected");
            mHandleDataChangeWhenResume = false;
        }
    }

    /**
     * Removes in place any entry whose source is a trusted store package; with sources
     * ["com.android.vending", "x"], only the "x" entry remains. The list from listFromData must
     * support iterator removal, or removal throws UnsupportedOperationException.
     */
    private void filterWithAppStore(List<MalwareData> dataList) {
        if (dataList == null || dataList.isEmpty()
                || mTrustAppStore == null || mTrustAppStore.isEmpty()) {
            return;
        }
        Iterator<MalwareData> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            MalwareData data = iterator.next();
            if (data != null && mTrustAppStore.contains(data.source)) {
                iterator.remove();
            }
        }
    }

    /**
     * All or nothing: if Build.MODEL exactly matches a trusted model, every entry is cleared;
     * otherwise the list is untouched.
     */
    private void filterWithDeviceModel(List<ScreenShareData> dataList) {
        if (dataList == null || dataList.isEmpty()
                || mTrustDeviceModel == null || mTrustDeviceModel.isEmpty()
                || !mTrustDeviceModel.contains(Build.MODEL)) {
            return;
        }
        dataList.clear();
    }

    /**
     * An empty info is skipped without using up the one-shot flag, so a later non-empty info can
     * still be reported.
     */
    private void reportMalwareRisk(String info) {
        if (!TextUtils.isEmpty(info) && !mMalwareReported) {
            mMalwareReported = true;
            Bundle bundle = getReportParams();
            bundle.putString(KEY_RISK_INFO, info);
            AdapterCore.getLogHandler().i(TAG, "report malware " + info);
            SeabankAPM.get().logEvent(MALWARE_DETECTED, bundle);
        }
    }

    private void reportScreenShareRisk(String info) {
        if (!TextUtils.isEmpty(info) && !mScreenShareReported) {
            mScreenShareReported = true;
            Bundle bundle = getReportParams();
            bundle.putString(KEY_RISK_INFO, info);
            AdapterCore.getLogHandler().i(TAG, "report screen share " + info);
            SeabankAPM.get().logEvent(SCREEN_SHARE_DETECTED, bundle);
        }
    }

    /**
     * Shared fields for both risk events; the timestamp is epoch milliseconds as a string.
     */
    private Bundle getReportParams() {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USERID, AdapterCore.getUserHandler().getUserId());
        bundle.putString(KEY_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        bundle.putString(KEY_DEVICE_MODEL, Build.MODEL);
        // The device id is cached after the first non-empty fetch; an empty result is fetched
        // again on the next report.
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = ProviderHelper.getDeviceId();
        }
        bundle.putString(KEY_DEVICE_ID, mDeviceId);
        return bundle;
    }

}
