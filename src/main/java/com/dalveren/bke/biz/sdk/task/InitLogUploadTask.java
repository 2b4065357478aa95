/*
 * Configures the live log uploader, then later triggers statistics reporting and a log upload. run
 * fills in the upload and config URLs for live and test, can rewrite their hosts from a system
 * property, and prepares the uploader for the environment. It also registers a provider that
 * answers app, device and user questions on demand. About eight seconds later a background thread
 * reports statistics, then uploads logs tagged with the user's phone number or id.
 */
package com.dalveren.bke.biz.sdk.task;

import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.security.BkeBizSecurity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.statistics.StatisticsManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.RomUtils;
import com.dalveren.bke.loguploader.LiveLogManager;
import com.dalveren.bke.sz.loguploader.net.IAppInfoProvider;

import java.net.URI;

public class InitLogUploadTask {

    private static final String TAG = "InitLogUploadTask";
    public static final String NAME = "InitLogUploadTask";

    // 线上xlog日志上传地址
    private final static String BASE_URL_LOG_UPLOAD_LIVE = "https://sdktracking.live.example/xlog/file";
    // 测试环境xlog日志上传地址
    private final static String BASE_URL_LOG_UPLOAD_TEST = "https://sdktracking-uat1.uat.example/xlog/file";

    // 线上xlog日志配置地址
    private final static String BASE_URL_LOG_CONFIG_LIVE = "https://sdktracking.live.example/xlog";
    // 测试环境xlog日志配置地址
    private final static String BASE_URL_LOG_CONFIG_TEST = "https://sdktracking-uat1.uat.example/xlog";

    private void reportStatistics() {
        SLog.d(TAG, "call reportStatistics()");
        StatisticsManager.get().report();
    }

    /**
     * The phone number wins over the user id. If both are empty, or no user manager is registered,
     * the upload goes ahead without either.
     */
    private void uploadLog() {
        SLog.d(TAG, "call uploadLog()");
        IUserManager bkeUser = SPIManager.get().getService(IUserManager.class);
        if(bkeUser != null){
            if (!TextUtils.isEmpty(bkeUser.getPhoneNo())) {
                LiveLogManager.setPhone(bkeUser.getPhoneNo());
            } else if (!TextUtils.isEmpty(bkeUser.getUserId())) {
                LiveLogManager.setUserId(bkeUser.getUserId());
            }
        }

        LiveLogManager.checkLogUpload(new LogUploadOkHttpProvider());
    }

    public void run() {
        // The order passed to prepare is upload live, upload test, config live, config test.
        String[] urls = new String[]{BASE_URL_LOG_UPLOAD_LIVE, BASE_URL_LOG_UPLOAD_TEST, BASE_URL_LOG_CONFIG_LIVE, BASE_URL_LOG_CONFIG_TEST};
        // The setting app.server.url, where it is set, takes the place of the hosts (paths kept).
        String server = System.getProperty("app.server.url");
        // The loop runs only when the property is non-empty. For example, a server value S turns
        // the first URL into S followed by /xlog/file.
        for (int i = 0; i < urls.length && !TextUtils.isEmpty(server); i++) {
            // Only the path of each URL is kept, so scheme, host and port all come from the
            // property.
            urls[i] = server + URI.create(urls[i]).getPath();
        }
        // The environment code is 1 for live and 2 otherwise.
        LiveLogManager.prepare(AppProxy.getInstance().getApplication(), AdapterCore.getAppEnvHandler().isLive() ? 1 : 2, urls);
        LiveLogManager.setAppInfoProvider(new IAppInfoProvider() {
            @Override
            public String getAppBundleId() {
                // The bundle id is chosen per environment each time it is asked for.
                return AdapterCore.getAppEnvHandler().isLive() ? "com.example.bank" : "com.example.bank.uat";
            }

            @Override
            public String getAppId() {
                // Concatenating an empty string turns the hash key into a String, whatever its
                // type.
                return BkeBizSecurity.getAppAuthHashKey(AppProxy.getInstance().getContext(), AppProxy.getInstance().isExternal()) + "";
            }

            @Override
            public String getAppPlatform() {
                return Build.BRAND;
            }

            @Override
            public String getAppVersion() {
                return AppProxy.getInstance().getVersionName();
            }

            @Override
            public String getDeviceid() {
                return ProviderHelper.getDeviceId();
            }

            @Override
            public String getDevicetype() {
                return ProviderHelper.getDeviceType();
            }

            @Override
            public String getLanguage() {
                return AdapterCore.getAppEnvHandler().getLanguage();
            }

            @Override
            public String getOsVersion() {
                // No separator is added, so release 13 gives Android13.
                return "Android" + Build.VERSION.RELEASE;
            }

            @Override
            public String getPhone() {
                IUserManager bkeUser = SPIManager.get().getService(IUserManager.class);
                if (bkeUser != null) {
                    return bkeUser.getPhoneNo();
                }
                // Returns an empty string when no user manager is registered.
                return "";
            }

            @Override
            public String getRomVersion() {
                return RomUtils.getVersion();
            }

            @Override
            public String getScreenDpi() {
                // Reports width by height; for example, 1080 and 2400 give 1080x2400.
                return DensityUtils.getScreenWidth() + "x" + DensityUtils.getScreenHeight();
            }

            @Override
            public String getUserId() {
                IUserManager bkeUser = SPIManager.get().getService(IUserManager.class);
                if (bkeUser != null) {
                    return bkeUser.getUserId();
                }
                return "";
            }
            
            @Override
            public String getNetType() {
            	
            	// The network type is always reported as an empty string.
            	return "";
            }
        });
        // The thread starts only after prepare and the provider are set. It reports statistics
        // before uploading logs.
        new Thread(() -> {
            try {
                // An interrupted sleep is only printed; reporting and upload still run afterwards.
                Thread.sleep(8000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportStatistics();
            uploadLog();
        }).start();
    }

    /**
     * Asks the network adapter for an OkHttp client on each call, passing 1.
     */
    static okhttp3.OkHttpClient getOkHttpClient() {
        return AdapterCore.getNetAdapterHandler().adaptOkHttpClient(1);
    }
}
