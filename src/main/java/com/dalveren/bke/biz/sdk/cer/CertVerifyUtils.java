/*
 * Static helpers around the TLS client certificate: they pick bundled asset paths and CDN zip URLs
 * by environment, decrypt the key store password, build KeyManagerFactory instances and decide
 * when to fetch a new certificate zip. Two download paths feed CerManager.downloadZipFromCDN. The
 * silent path is started by sureCdnZipDownloaded through CdnZipDownloadTask or by
 * checkNoCertificateDataError. The other path is downloadCer, driven by the high config. Each
 * records success in the default MMKV store, the silent path as today's date under
 * lastValidDownloadDate and the config path as a false flag keyed by URL and lastModify, so repeat
 * downloads are skipped. Progress and results go out as Firebase events via
 * NetErrorUpgradeManager.
 */
package com.dalveren.bke.biz.sdk.cer;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.sdk.security.BkeBizSecurity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.FileUtils;

import java.io.File;
import java.net.URI;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;

public class CertVerifyUtils {

    private static final String TAG = "CertVerifyUtils";
    public static final String CDN_URL_NO_LIVE = "https://cdn-api-img-uat1.uat.example/ph-uc-id-photo-uat1/";
    public static final String CDN_URL_LIVE = "https://cdn-api-img.live.example/uc-id-photo/";
    // cdn的cer文件名字
    public static final String CDN_ZIP_NAME = "spp_ClientCer.zip";
    /**
     * 1000*60*60*24*60 = 5,184,000,000 ms.
     */
    private static final long DAYS_60 = 1000L * 60L * 60L * 24L * 60L;
    /**
     * Holds whatever setSdkUseClientCer last stored; starts empty.
     */
    private static String defaultClientCer = "";
    public static final String key = "lastValidDownloadDate";

    //-----------------FIREBASE-----------------
    public static final String KEY_CODE = "Code";
    public static final String KEY_MSG = "Msg";
    public static final String KEY_USERID = "UserId";
    public static final String KEY_APP_VERSION = "AppVersion";
    public static final String KEY_CERT_MD5 = "CertMd5";
    public static final String KEY_CERT_VERSION = "CertVersion";

    public static final String MDAP_EVENT_ID = "cert";
    public static final String HTTP_ERROR_400 = "HTTPError400";
    public static final String HTTP_ERROR_400_RECOVERY = "HTTPError400Recovery";
    public static final String SHOW_CERT_UPGRADE_WINDOW = "ShowCertUpgradeWindow";
    public static final String KEY_RECOVER_WAY = "RecoverWay";
    public static final String NO_VALID_CERT_AND_NEW_APP_VERSION = "NoValidCertAndNewAppVersion";
    public static final String CERT_UPDATED = "CertUpdated";
    public static final String SSL_CANCEL = "SSL-Cancel";
    public static final String SHOW_CERT_RESTART_APP_WINDOW = "ShowCertRestartAppWindow";
    public static final String KEY_IS_USING_VPN_OR_PROXY = "IsUsingVPNOrProxy";
    public static final String HTTP_ERROR_BY_PROXY_OR_VPN = "HTTPErrorByProxyOrVPN";
    public static final String DOWNLOAD_CERT_BEGIN = "DownloadCertBegin";
    public static final String DOWNLOAD_AND_VERIFY_SUCCESS = "DownloadAndVerifySuccess";
    public static final String CDN_CERT_VERIFY_ERROR = "CDNCertVerifyError";
    public static final String NO_VALID_CDN_CERT = "NoValidCDNCert";
    public static final String CURR_CERT_VERSION = "CurrCertVersion";
    public static final String USED_SELF_SIGN_CERT = "UsedSelfSignCert";

    public static String getSdkUseClientCer() {
        return defaultClientCer;
    }

    public static void setSdkUseClientCer(String value) {
        defaultClientCer = value;
    }

    public static String getDefaultZipUrl() {
        // Outside external release builds, a non-empty URL stored under cdnZipUrl in MMKV
        // overrides the default; an empty value falls through to the environment URL plus the zip
        // name.
        if (!AppProxy.getInstance().isExternalRelease()) {
            String url = StorageManager.getInstance().getDefaultMMKV().getString("cdnZipUrl", "");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return CertVerifyUtils.getDefaultZipUrl(AdapterCore.getAppEnvHandler().getEnv()) + CDN_ZIP_NAME;
    }

    public static String getDefaultZipUrl(int env) {
        // The setting app.server.url, where it is set, takes the place of the CDN host (path kept).
        String server = System.getProperty("app.server.url");
        if (!TextUtils.isEmpty(server)) {
            // The setting is used verbatim as a prefix and only the path of the default URL is
            // appended, with no separator added.
            return server + URI.create(env == 0 ? CDN_URL_LIVE : CDN_URL_NO_LIVE).getPath();
        }
        // As in getDefaultClientCer, env 0 means live and every other value means non-live.
        if (env == 0) {
            return CDN_URL_LIVE;
        } else {
            return CDN_URL_NO_LIVE;
        }
    }

    public static String getDefaultClientCer(int env) {
        if (env == 0) {
            return "cer/live_client_ssl.chain.bks";
        } else {
            return "cer/no_live_client_ssl.chain.bks";
        }
    }

    /**
     * Decrypts the environment's key store password with AES-256. Any failure is only logged and
     * leaves the empty string, which the initKeyManagerFactory overloads then use as the password.
     */
    public static String getPlainTextInternal() {
        String result = "";
        try {
            boolean isLive = AdapterCore.getAppEnvHandler().isLive();
            String ciphertext = BkeBizSecurity.getBksKeyCiphetext(isLive);
            String aesKey = BkeBizSecurity.getBksAesKey(isLive);
            result = EncryptUtils.decryptByAES256(ciphertext, aesKey);
            SLog.d(TAG, "---getPlainText res empty? " + TextUtils.isEmpty(result));
        } catch (Exception e) {
            SLog.d(TAG, "catch getPlainText() error: " + e.getMessage());
        }
        return result;
    }

    /**
     * Builds a KeyStore from the given assets and initialises a default-algorithm factory with the
     * decrypted password; any Throwable is caught and logged, and null is returned.
     */
    public static KeyManagerFactory initKeyManagerFactory(AssetManager assetManager, String fileName) {
        KeyManagerFactory kmf = null;
        try {
            String password = getPlainTextInternal();
            KeyStore kmfKeyStore = CerManager.get().generateKeyStore(fileName, assetManager);
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(kmfKeyStore, password.toCharArray());
        } catch (Throwable e) {
            SLog.w("CerUtils", "NetValidation assetClientCer exception:" + Log.getStackTraceString(e));
        }
        return kmf;
    }

    /**
     * The file-based overload passes a null AssetManager to generateKeyStore; it catches only
     * Exception, returning null, so Errors propagate to the caller.
     */
    public static KeyManagerFactory initKeyManagerFactory(String fileName) {
        KeyManagerFactory kmf = null;
        try {
            KeyStore kmfKeyStore = CerManager.get().generateKeyStore(fileName, null);
            String password = getPlainTextInternal();
            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(kmfKeyStore, password.toCharArray());
        } catch (Exception e) {
            SLog.w(TAG, "initKeyManagerFactory is throw: ", e);
        } finally {
            FileUtils.safeClose(null);
        }
        return kmf;
    }

    /**
     * 判断证书的有效期是否在60天以上
     */
    public static boolean isValidAfter60Days(X509Certificate cdn_cert) {
        // Null counts as not valid. The margin must be strictly above 60 days, so a certificate
        // expiring exactly 60 days from now gives false.
        if (cdn_cert != null) {
            long endTime = cdn_cert.getNotAfter().getTime();
            // 当前时间和证书过期的最近时间点的时间差
            long timeDiff = endTime - TrueTimeControl.currentTimeMillis();
            if (timeDiff > DAYS_60) {
                return true;
            }
        }
        return false;
    }

    public static void runSureCdnZipDownloaded() {
        checkAndDownloadCdnZip();
    }

    private static void checkAndDownloadCdnZip() {
        // Nothing happens while the CDN certificate has more than 60 days left. Otherwise it
        // downloads, unless the certificate still passes the duration check and today's date
        // equals the last successful silent download. An expired or missing certificate is
        // therefore retried on every run.
        String currentDate = getCurrentDate();
        X509Certificate cdnCertificate = CerManager.get().getCdnCertificate(new File(CerUtils.getCerFilePath()));
        if (!isValidAfter60Days(cdnCertificate)) {
            boolean dayValid = CerManager.get().checkCertifateDuration(cdnCertificate);
            String key = "lastValidDownloadDate";
            String downloadDate = StorageManager.getInstance().getDefaultMMKV().getString(key, "");
            // 证书仍有效且今天已成功下载过时，跳过下载
            boolean needDelic = dayValid && currentDate.equals(downloadDate);
            if (needDelic) {
                SLog.d(TAG, "[slient_download] skip downloadCerZipFromCDN for today");
            } else {
                SLog.d(TAG, "[slient_download] call downloadCerZipFromCDN");
                silentCdnDownload(currentDate);
            }
        } else {
            SLog.i(TAG, "[slient_download] hasValidCdnClientCer~~~ skip downloadCerZipFromCDN");
        }
    }

    public static void downloadCer(HighConfigResp resp) {
        // banking_ser_config must be non-null here, since it is read before any check.
        String url = resp.banking_ser_config.ssl_zip_download_url;
        // The flag key joins URL and lastModify, so a change to either re-enables the download.
        // The flag defaults to true and is set false only after a verified download.
        String key = url + "-" + resp.banking_ser_config.lastModify;
        boolean download = StorageManager.getInstance().getDefaultMMKV().getBoolean(key, true);
        if (TextUtils.isEmpty(url) || !download) return;
        NetErrorUpgradeManager.get().firebaseReport(CertVerifyUtils.DOWNLOAD_CERT_BEGIN, NetErrorUpgradeManager.get().getUploadBundle());
        SLog.d(TAG, "[dynamic_config_download] url is %s", url);
        CerManager.get().downloadZipFromCDN(url, new CerManager.DownloadCallback() {
            @Override
            public void onCdnCertUpdated() {
                SLog.d(TAG, "[dynamic_config_download] onCdnCertUpdated");
                // Fires when the CDN certificate is replaced, separately from the verify result
                // below.
                NetErrorUpgradeManager.get().reportCerUpdated();
            }

            @Override
            public void onVerifyResult(boolean success) {
                if (success) {
                    SLog.d(TAG, "[dynamic_config_download] download zip of high config success");
                    StorageManager.getInstance().getDefaultMMKV().putBoolean(key, false);
                } else {
                    SLog.d(TAG, "[dynamic_config_download] download zip of high config failed");
                }
            }
        });
    }

    public static void sureCdnZipDownloaded() {
        if (!AdapterCore.getAppEnvHandler().isLive()) {
            // Outside live environments the prefix is whitelisted in the download manager before
            // the background task is queued.
            DownLoadManager.getDownInstance().addWhitePrefix("banking-aka-storage");
        }
        ThreadManager.runOnLightThread(new CdnZipDownloadTask());
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        // The local device date in yyyy-MM-dd form is what gets compared with the stored
        // lastValidDownloadDate; two calls on the same local day produce the same string.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static void checkNoCertificateDataError() {
        // Driven by the flag CerInterfaceImpl.getClientCer sets when its chosen certificate fails
        // the duration check.
        if (NetErrorUpgradeManager.get().isInitError()) {
            SLog.d(TAG, "checkInitError: init error");
            silentCdnDownload();
        }
    }

    /**
     * 静默下载CDN证书
     */
    public static void silentCdnDownload() {
        silentCdnDownload(getCurrentDate());
    }

    public static void silentCdnDownload(String date) {
        // An empty date aborts before any event is reported or download started.
        if (TextUtils.isEmpty(date)) {
            SLog.d(TAG, "silentCdnDownload params invalid");
            return;
        }
        // A DownloadCertBegin event is sent before every attempt, whether or not it later
        // succeeds.
        NetErrorUpgradeManager.get().firebaseReport(DOWNLOAD_CERT_BEGIN, NetErrorUpgradeManager.get().getUploadBundle());
        CerManager.get().downloadZipFromCDN(getDefaultZipUrl(), new CerManager.DownloadCallback() {
            @Override
            public void onCdnCertUpdated() {
                SLog.d(TAG, "[silent_download] onCdnCertUpdated");
                NetErrorUpgradeManager.get().reportCerUpdated();
            }

            @Override
            public void onVerifyResult(boolean success) {
                if (success) {
                    SLog.d(TAG, "[silent_download] downloadCerZipFromCDN success");
                    // Only a verified download records the date, so a failure keeps the previous
                    // date and checkAndDownloadCdnZip tries again on its next run.
                    StorageManager.getInstance().getDefaultMMKV().putString("lastValidDownloadDate", date);
                } else {
                    SLog.d(TAG, "[silent_download] downloadCerZipFromCDN failed");
                }
            }
        });
    }
}
