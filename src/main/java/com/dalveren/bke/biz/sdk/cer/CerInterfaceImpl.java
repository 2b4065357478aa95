/*
 * Supplies the certificate callbacks the shared cer module calls: CDN keys and pinning hash arrays
 * from the native security layer or the high config, the zip AES key, the key store plain text,
 * and Firebase events. Its main job, getClientCer, compares the bundled certificate with the
 * CDN-downloaded one. When the chosen certificate is near or past expiry, it swaps in a bundled
 * self-signed store. It flags an init error when the final pick fails the duration check, and
 * reports the pick on a light thread. The volatile reportCerUsage flag is the only state shared
 * between calls, and once a report has gone out it stops further ones.
 */
package com.dalveren.bke.biz.sdk.cer;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.cer.CerInterfaceDefaults;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.base.cer.ICerInterface;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.sdk.security.BkeBizSecurity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

import java.io.File;
import java.security.cert.X509Certificate;

public class CerInterfaceImpl implements ICerInterface {

    private static final String TAG = "CerInterfaceImpl";
    public static final String SELF_SIGN_CER_DIR = "self_signed_cer";
    /**
     * These scale the config's hour and day thresholds in useSelfSignedCer.
     */
    public static final long MILL_SECONDS_ONE_HOUR = 1000 * 60 * 60;
    public static final long MILL_SECONDS_ONE_DAY = MILL_SECONDS_ONE_HOUR * 24;

    @Override
    public String getCDNCerPbKey() {
        return BkeBizSecurity.getCDNCerPbkey(AdapterCore.getAppEnvHandler().getEnv());
    }

    @Override
    public String[] getHashArrayFromCpp() {
        return BkeBizSecurity.getHashArray();
    }

    @Override
    public String[] getHashArrayFromConfig() {
        // Falls back to an empty array when the high config is not a HighConfigResp or has no
        // banking section; otherwise the list field is returned as it is.
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config instanceof HighConfigResp) {
            SLog.d(TAG, "load server array from config");
            HighConfigResp.BankingSerConfig bankingConfig = ((HighConfigResp) config).banking_ser_config;
            if (bankingConfig != null) {
                return bankingConfig.ssl_server_hash_list;
            }
        }
        return new String[0];
    }

    /**
     * Yields a rankable end time: notAfter millis when checkCertifateDuration accepts the
     * certificate, otherwise 0 for the internal one and -1 for the CDN one. So in getClientCer a
     * missing or rejected internal certificate (0) still beats a missing or rejected CDN one (-1),
     * and any accepted CDN certificate beats a rejected internal one.
     */
    private long getEndTime(X509Certificate cer, boolean isInternal) {
        long endTime = 0L;
        if (cer == null) {
            if (!isInternal) {
                endTime = -1L;
            } else {
                endTime = 0L;
            }
            return endTime;
        } else {
            if (!CerManager.get().checkCertifateDuration(cer)) {
                if (!isInternal) {
                    endTime = -1L;
                }
                return endTime;
            }
        }
        return cer.getNotAfter().getTime();
    }

    private String getDefaultSelfSignedClientCer(int env) {
        // Asset path under self_signed_cer; env 0 selects the live store and any other value the
        // non-live one.
        return CerInterfaceImpl.SELF_SIGN_CER_DIR + File.separator + (env == 0 ? "live_self_sign.bks" : "nonlive_self_sign.bks");
    }

    // 选择哪个证书的时候用于打点
    private volatile boolean reportCerUsage = false;

    // 是否采用自签证书
    public boolean useSelfSignedCer(X509Certificate cer) {
        // A missing certificate always asks for the self-signed store, which getClientCer still
        // checks for duration before using it.
        if (cer == null) return true;
        long now = TrueTimeControl.currentTimeMillis();
        long dealline = cer.getNotAfter().getTime();

        // ms
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        HighConfigResp.BankingSerConfig bankingConfig = config instanceof HighConfigResp ? ((HighConfigResp) config).banking_ser_config : null;
        // Config values are in hours and days, defaulting to 48 hours and 180 days without a
        // banking config. Example with defaults: notAfter 30 hours ahead gives 30h < 48h, so
        // self-signed; 200 days past expiry gives 200 > 180, so not self-signed.
        long hourBefore = (bankingConfig == null ? 48 : bankingConfig.selfSignIntervalBeforeExpiration) * MILL_SECONDS_ONE_HOUR;
        long daysAfter = (bankingConfig == null ? 180 : bankingConfig.selfSignIntervalAfterExpiration) * MILL_SECONDS_ONE_DAY;
        if (dealline > now) { //如果未过期，提前小于某小时时 用自签名
            return (dealline - now) < hourBefore ? true : false;
        } else { //如果已过期，过期小于某天时 用自签名
            return (now - dealline) < daysAfter ? true : false;
        }
    }

    @Override
    public String getClientCer(int env) {
        X509Certificate initCDN = CerManager.get().getInternalCertificate(CertVerifyUtils.getDefaultClientCer(env));
        X509Certificate curCdn = CerManager.get().getCdnCertificate(new File(CerUtils.getCerFilePath()));
        // Ties go to the internal certificate; getEndTime defines how missing or rejected
        // certificates rank.
        boolean useInternal = getEndTime(initCDN, true) >= getEndTime(curCdn, false);
        boolean isSelf = useSelfSignedCer(useInternal ? initCDN : curCdn);
        X509Certificate selfSignedCdn = null;
        // The self-signed store replaces the pick only if it passes the duration check itself;
        // otherwise isSelf turns false and the internal or CDN choice stands.
        if (isSelf) {
            isSelf = CerManager.get().checkCertifateDuration(
                    selfSignedCdn = CerManager.get().getInternalCertificate(getDefaultSelfSignedClientCer(env))
            );
        }

        // The internal and self-signed results are asset paths and the CDN result is a file path;
        // reportCerUsage tells them apart by prefix.
        String result = isSelf ? getDefaultSelfSignedClientCer(env) : (useInternal ? CertVerifyUtils.getDefaultClientCer(env) : CerUtils.getCerFilePath());
        X509Certificate targetCert = isSelf ? selfSignedCdn : (useInternal ? initCDN : curCdn);
        boolean valid = CerManager.get().checkCertifateDuration(targetCert);
        // The init error flag is what CertVerifyUtils.checkNoCertificateDataError reads to start a
        // silent CDN download.
        if (!valid) {
            SLog.e(TAG, "Certificate duration is not valid, start ssl repair");
            NetErrorUpgradeManager.get().setInitError(true);
        }
        reportCerUsage(result, targetCert, isSelf, initCDN);
        SLog.i(TAG, "getClientCer result is %s", result);
        return result;
    }

    private void reportCerUsage(String cerPath, X509Certificate cerFile, boolean useSelfSigned, X509Certificate initCert) {
        // 此上报为了监控证书被使用的情况，可能选择内置证书、cdn证书、自签名证书
        ThreadManager.runOnLightThread(() -> {
            // Runs on a light thread, after getClientCer has returned; it skips when there is no
            // path or certificate, or when a report was already sent.
            if (TextUtils.isEmpty(cerPath) || reportCerUsage || cerFile == null) {
                return;
            }
            if (!CerManager.get().checkCertifateDuration(cerFile)) {
                // A NoValidCDNCert event goes out first whenever the chosen certificate fails the
                // duration check, even though it is still reported below.
                NetErrorUpgradeManager.get().firebaseReport(CertVerifyUtils.NO_VALID_CDN_CERT, NetErrorUpgradeManager.get().getUploadBundle());
            }
            // Paths under cer/ or self_signed_cer are hashed from the app assets; anything else is
            // hashed as a file on disk.
            String md5 = (cerPath.startsWith("cer/")
                    || cerPath.startsWith(CerInterfaceImpl.SELF_SIGN_CER_DIR)) ?
                    CerUtils.getMD5(cerPath, AppProxy.getInstance().getContext().getAssets()) :
                    CerUtils.getMD5(new File(cerPath));
            Bundle bundle = NetErrorUpgradeManager.get().getUploadBundle();
            bundle.putString(CertVerifyUtils.KEY_CERT_MD5, md5);
            // The version is notBefore in seconds, e.g. 1,700,000,000,000 ms becomes
            // 1,700,000,000.
            bundle.putLong(CertVerifyUtils.KEY_CERT_VERSION, cerFile.getNotBefore().getTime() / 1000);
            NetErrorUpgradeManager.get().firebaseReport(CertVerifyUtils.CURR_CERT_VERSION, bundle);
            if (useSelfSigned) {
                // The bundle is reused, so the self-signed event carries the MD5 and version plus
                // the internal certificate's notBefore seconds, or -1 when none was loaded.
                bundle.putLong("InternalCertVersion", initCert == null ? -1L : initCert.getNotBefore().getTime() / 1000);
                NetErrorUpgradeManager.get().firebaseReport(CertVerifyUtils.USED_SELF_SIGN_CERT, bundle);
            }
            // Set only after a full report; the early returns leave it false so a later call can
            // report.
            reportCerUsage = true;
        });
    }

    @Override
    public void handleZipFile(File zipFile) {
        // This module only logs the zip here.
        AdapterCore.getLogHandler().d(TAG, "handleZipFile in biz module");
    }

    @Override
    public String getPlainText() {
        return CertVerifyUtils.getPlainTextInternal();
    }

    @Override
    public String getZipAesKey() {
        return BkeBizSecurity.getCDNCerPassword(AdapterCore.getAppEnvHandler().getEnv());
    }

    @Override
    public void updateDownloadPercent(int percent) {
        NetErrorUpgradeManager.get().updateDownloadPercent(percent);
    }

    @Override
    public boolean checkClientCerValid(File cerFile) {
        X509Certificate cdnCertificate = CerManager.get().getCdnCertificate(cerFile);
        return CerManager.get().checkCertifateDuration(cdnCertificate);
    }

    @Override
    public void sendFireBaseEvent(String key, String code) {
        CerInterfaceDefaults.sendFireBaseEvent(this, key, code);
    }

    @Override
    public void sendFireBaseEvent(String key) {
        SLog.d(TAG, "sendFireBaseEvent: "+key);
        // Only the exact key CdnZipVerifySuccess counts as success. Any other key is reported as a
        // verify error, with its code looked up in CerManager.sCodeMap and the key itself as
        // message.
        boolean success = "CdnZipVerifySuccess".equals(key);
        String event = success ? CertVerifyUtils.DOWNLOAD_AND_VERIFY_SUCCESS : CertVerifyUtils.CDN_CERT_VERIFY_ERROR;
        Bundle bundle = NetErrorUpgradeManager.get().getUploadBundle();
        if (!success) {
            bundle.putInt(CertVerifyUtils.KEY_CODE, CerManager.sCodeMap.get(key));
            bundle.putString(CertVerifyUtils.KEY_MSG, key);
        }
        NetErrorUpgradeManager.get().firebaseReport(event, bundle);
    }
}
