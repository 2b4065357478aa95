package com.dalveren.bke.lib.toolkit.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class MarketUtils {
    private static final String TAG = "MarketUtils";
    public static final String URL_MARKET_PREFIX = "market://details?id=";

    public static final String URL_HTTP_PREFIX = "https://play.google.com/store/apps/details?id=";

    /**
     * Both of these packages must be installed before a forced jump is pinned to the Play Store
     * app.
     */
    public static final String PACKAGE_PLAY_SERVICE = "com.google.android.gsf";
    public static final String PACKAGE_PLAY_STORE = "com.android.vending";

    /**
     * 异步获取应用GooglePlay上最新的版本号
     *
     * @param packageName 包名
     * @param callback    异步返回版本号
     */
    public static void asyncGetGoolePlayAppVersionName(String packageName, MarketInfoCallback callback) {
        // A null callback ends the call without doing any work, since there would be nowhere to
        // deliver a result.
        if (callback == null) {
            AdapterCore.getLogHandler().w(TAG, "callback can not be null，will return~");
            return;
        }
        /// 判空
        if (TextUtils.isEmpty(packageName)) {
            AdapterCore.getLogHandler().w(TAG, "packageName can not be null，will return~");
            // An empty package name is answered with "-1" at once, on the caller's thread.
            callback.newVersion("-1");
            return;
        }
        // doInBackground runs off the main thread, so the callback is invoked on that worker
        // thread, not on the UI thread.
        new AsyncTask<Integer, Float, String>() {
            // Starts empty, so any failure reaches the callback as "": a timeout, a network error,
            // or a selector that matches nothing (first() then returns null and text() throws).
            String newVersionInfo = "";

            @Override
            public String doInBackground(Integer... integers) {
                try {
                    Connection connect = Jsoup.connect(URL_HTTP_PREFIX + packageName + "&hl=en");
                    // Allows up to 30 000 ms for the connection and read before the request fails
                    // into the catch block.
                    connect.timeout(30 * 1000);
                    // The version is read as the text of the first element found at a fixed CSS
                    // path in the page layout.
                    String newVersion = connect
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")    // 设置user-agent
                            .referrer("http://www.google.com")
                            .get()
                            .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                            .first().text();
                    newVersionInfo = newVersion;
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "doInBackground is throw: ", e);
                }
                if (null != callback) {
                    // The callback is called here, inside doInBackground; onPostExecute is not
                    // overridden, so the returned value is not used elsewhere.
                    callback.newVersion(newVersionInfo);
                }
                return newVersionInfo;
            }
        }.execute();
    }

    public interface MarketInfoCallback {
        /**
         * @param marketInfo 网络实际应用信息，可能为空值
         */
        void newVersion(String marketInfo);
    }

    /**
     * Reports whether the package is installed; a null context or NameNotFoundException gives
     * false.
     */
    private static boolean hasGooglePlayServiceInstalled(Context context) {
        if (context == null) {
            return false;
        }
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_PLAY_SERVICE,
                    PackageManager.GET_SERVICES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Same installed check for the Play Store app, with no extra info flags requested.
     */
    private static boolean hasPlayStoreInstalled(Context context) {
        if (context == null) {
            return false;
        }
        boolean installed = false;
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_PLAY_STORE,
                    0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void jumpToMarket(String packageName) {
        jumpToMarket(packageName, false);
    }

    public static void jumpToMarket(String packageName, boolean isForceGooglePlay) {
        AdapterCore.getLogHandler().d(TAG, "jumpToMarket:" + packageName);
        String marketUrl = URL_MARKET_PREFIX + packageName;
        String marketHttpUrl = URL_HTTP_PREFIX + packageName;
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from an application context
            // rather than an activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(marketUrl);
            if (isForceGooglePlay) {
                // 主动跳转到google play
                AdapterCore.getLogHandler().d(TAG, "jumpToMarket: forceGooglePlay");
                // Only when both Play packages are present is the intent pinned to the Play Store;
                // otherwise the https URI is used so that a browser can handle it.
                if (hasGooglePlayServiceInstalled(AppProxy.getInstance().getContext()) && hasPlayStoreInstalled(AppProxy.getInstance().getContext())) {
                    marketIntent.setPackage(PACKAGE_PLAY_STORE);
                } else {
                    uri = Uri.parse(marketHttpUrl);
                }
            }
            marketIntent.setData(uri);
            // When no activity resolves, throwing ActivityNotFoundException sends control into the
            // same https fallback that a failing startActivity would use.
            if (marketIntent.resolveActivity(AppProxy.getInstance().getContext().getPackageManager()) != null) {
                AppProxy.getInstance().getContext().startActivity(marketIntent);
            } else {
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException anfe) {
            AdapterCore.getLogHandler().e(TAG, Log.getStackTraceString(anfe));
            try {
                // Last resort: the https page in any viewer; if that also fails to resolve, the
                // error is only logged.
                AppProxy.getInstance().getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketHttpUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                AdapterCore.getLogHandler().e(TAG, Log.getStackTraceString(e));
            }
        }
    }
}
