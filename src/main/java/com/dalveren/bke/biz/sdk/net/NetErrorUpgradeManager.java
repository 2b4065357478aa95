/*
 * Counts certificate errors in a sliding window of timestamps in seconds. When enough failures
 * fall within a configured number of seconds, it either starts a silent CDN certificate download
 * or checks for a VPN or proxy. Errors from URLs whose domain is in NetErrorWhiteList are skipped.
 * Code-based errors are always reported, and only code 0 is counted. The threshold and the window
 * are read from the high config when the first error is counted, with defaults of 5 failures and
 * 35 seconds. Report and repair calls go to a static SSLRepairInterface and do nothing until
 * setSSLRepairInterface provides one.
 */
package com.dalveren.bke.biz.sdk.net;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.util.ProxyAndVpnCheckUtil;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetErrorUpgradeManager {
    private static final String TAG = "NetErrorUpgradeManager";
    private static final int MAX_FAIL_TIMES = 5;
    private static final int FAIL_TIME_INTERVAL = 35;

    /**
     * Elapsed-realtime seconds of recent counted errors, oldest first; stays null until the first
     * counted error, which is also when the limits are loaded from config.
     */
    private static List<Long> fifoErrorCount;

    /**
     * These statics start at the defaults and are replaced from config only once, on the first
     * counted error, so later config changes do not reach them.
     */
    private static int maxFailCount = MAX_FAIL_TIMES;
    private static int timeInterval = FAIL_TIME_INTERVAL;
    /**
     * Only read and written through isInitError and setInitError; the error counting never looks
     * at it.
     */
    private boolean initError = false;
    /**
     * Shared by every caller; while it is null, firebaseReport and the repair calls do nothing and
     * getUploadBundle returns an empty Bundle.
     */
    private static SSLRepairInterface sslRepairInterface;

    public interface SSLRepairInterface {

        void startSSLRepair(Activity activity);


        void updateDownloadPercent(int percent);


        Bundle getUploadBundle();


        void firebaseReport(String event, Bundle bundle);
    }

    // add some white list url, to avoid to report some illegal error, just like appTrack.
    private NetErrorUpgradeManager() {
        SLog.d(TAG, "NetErrorUpgradeManager add white url");
        // The tracking URL's domain is whitelisted once, when the holder class first builds the
        // singleton, so its failures never reach addCerErrorCount.
        NetErrorWhiteList.get().addWhiteUrl(AdapterCore.getAppEnvHandler().getTrackingUrl());
    }

    /**
     * The instance is created when get() is first called, and the JVM class initialization makes
     * that creation happen only once.
     */
    public static class InstanceHolder {
        private static final NetErrorUpgradeManager instance = new NetErrorUpgradeManager();

        public static NetErrorUpgradeManager getInstance() {
            return instance;
        }
    }

    public static NetErrorUpgradeManager get() {
        return InstanceHolder.getInstance();
    }

    // urls in the white list (such as app tracking) are not counted as certificate errors
    public void judgeErrorCount(String url) {
        SLog.d(TAG, "judgeErrorCount url:" + url);
        if (!NetErrorWhiteList.get().isExistUrl(url)) {
            addCerErrorCount();
        }
    }

    public void judgeErrorCount(int errorCode) {
        SLog.d(TAG, "judgeErrorCount scene:" + errorCode);
        // The "SSL-Cancel" event is sent for every code, before the check, so non-zero codes are
        // reported but not counted.
        firebaseReport("SSL-Cancel", getUploadBundle());
        if (errorCode == 0) {
            addCerErrorCount();
        }
    }

    private void addCerErrorCount() {
        // The limits are fetched here rather than in the constructor, so they use whatever high
        // config exists at the time of the first error.
        if (fifoErrorCount == null) {
            maxFailCount = getFailedCount();
            timeInterval = getFailTimeInterval();
            fifoErrorCount = Collections.synchronizedList(new ArrayList<>());
        }

        fifoErrorCount.add(SystemClock.elapsedRealtime() / 1000);
        // Keeps only the newest maxFailCount stamps, but never fewer than one; with a limit of 5,
        // the sixth error drops the oldest stamp.
        while (fifoErrorCount.size() > maxFailCount && fifoErrorCount.size() > 1) {
            fifoErrorCount.remove(0);
        }
        int errorSize = fifoErrorCount.size();
        if (errorSize < maxFailCount) {
            return;
        }

        boolean hasCdnDownloadCount = CerManager.get().hasCdnDownloadCount();
        // 下载CDN证书检测拦截
        if (hasCdnDownloadCount && !CerManager.get().hasVailedCdnClientCer()) {
            CertVerifyUtils.silentCdnDownload();
            return;
        }

        Long first = fifoErrorCount.get(0);
        // The oldest kept error must lie within timeInterval seconds of now: first at 100 with
        // interval 35 passes at now 130 (135 >= 130) and fails at now 140.
        if (first != null && (first + timeInterval) >= (SystemClock.elapsedRealtime()) / 1000) {
            SLog.d(TAG, "cerError:" + errorSize);
            if (ProxyAndVpnCheckUtil.isUsingVpnProxy()) {
                SLog.d(TAG, "ProxyAndVpn");
                showErrorToast();
            }
        }
    }

    private int getFailTimeInterval() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // A missing config or another response type falls back to the 35-second default.
        if (!(baseConfigResp instanceof HighConfigResp)) {
            return FAIL_TIME_INTERVAL;
        }

        Integer sslFailTimeInterval = ((HighConfigResp) baseConfigResp).banking_ser_config.ssl_fail_time_interval;
        if (sslFailTimeInterval == null) {
            return FAIL_TIME_INTERVAL;
        }

        return sslFailTimeInterval;
    }

    private int getFailedCount() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // Same fallback pattern as getFailTimeInterval, with a default of 5 failures.
        if (!(baseConfigResp instanceof HighConfigResp)) {
            return MAX_FAIL_TIMES;
        }

        Integer maxFailTimes = ((HighConfigResp) baseConfigResp).banking_ser_config.ssl_max_fail_times;
        if (maxFailTimes == null) {
            return MAX_FAIL_TIMES;
        }

        return maxFailTimes;
    }

    public void showErrorToast() {
        SLog.d(TAG, "skip showErrorToast in examplemart");
    }

    public static void setSSLRepairInterface(SSLRepairInterface in) {
        sslRepairInterface = in;
    }

    public void firebaseReport(String event, Bundle bundle) {
        if (sslRepairInterface != null) {
            sslRepairInterface.firebaseReport(event, bundle);
        }
    }

    public Bundle getUploadBundle() {
        if (sslRepairInterface != null) {
            return sslRepairInterface.getUploadBundle();
        }
        return new Bundle();
    }

    public void startSSLRepair(Activity activity) {
        if (sslRepairInterface != null) {
            sslRepairInterface.startSSLRepair(activity);
        }
    }

    public void updateDownloadPercent(int percent) {
        if (sslRepairInterface != null) {
            sslRepairInterface.updateDownloadPercent(percent);
        }
    }

    public boolean isInitError() {
        return initError;
    }

    public void setInitError(boolean initError) {
        this.initError = initError;
    }

    public void reportCerUpdated() {
        Bundle bundle = getUploadBundle();
        // The MD5 and the certificate are both read from the same certificate file path.
        bundle.putString("CertMd5", CerUtils.getMD5(new File(CerUtils.getCerFilePath())));
        X509Certificate certificate = CerManager.get().getCdnCertificate(new File(CerUtils.getCerFilePath()));
        if (certificate != null) {
            // CertVersion is the certificate's notBefore time in milliseconds, added only when the
            // file parses as a certificate.
            bundle.putLong("CertVersion", certificate.getNotBefore().getTime());
        }
        firebaseReport("CertUpdated", bundle);
    }
}
