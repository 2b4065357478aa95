/*
 * Builds the HTTP header maps sent with banking requests. dynamicHeaders returns values that
 * change per request: timestamp, access and refresh tokens, trace id, and optional network type
 * and fingerprint token. getHeaders returns device and app descriptors plus content type and the
 * encryption flag. Two private static caches, sAppversion and appAuthHashKey, are filled on first
 * use and reused by later calls.
 */
package com.dalveren.bke.biz.sdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.security.BkeBizSecurity;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.RomUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeaderUtils {
    private static final String TAG = "HeaderUtils";
    public static final String KEY_TIMEOUT = "tinteger";

    /**
     * A new map and a new random UUID are made on every call, so each request gets its own trace
     * id and timestamp. The network-type header is added only when a net adapter handler exists.
     */
    public static Map<String, String> dynamicHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (AdapterCore.getNetAdapterHandler() != null) {
            headers.put("shopee-banking-net-type", AdapterCore.getNetAdapterHandler().getNetworkType() + "");
        }
        headers.put("shopee-banking-timestamp", TrueTimeControl.currentTimeMillis() + "");
        // Tokens are read from the user manager on each call, so a token change shows up in the
        // next request. The service returned by SPIManager is dereferenced directly.
        headers.put("shopee-banking-authorization", SPIManager
                .get().getService(IUserManager.class).getToken());
        String nsDfp = SecurityHelper.getInstance().getOnlyDfp();
        // The fingerprint header is left out entirely when the value is null or empty, instead of
        // being sent blank.
        if (!TextUtils.isEmpty(nsDfp)) {
            headers.put("af-ac-enc-bank-sz-token", nsDfp);
        }

        headers.put("shopee-banking-auth-refresh", SPIManager
                .get().getService(IUserManager.class).getRefreshToken());
        headers.put("shopee-banking-traceId", UUID.randomUUID().toString());
        return headers;
    }

    /**
     * Cache for formatVersionName. Once it holds a non-empty value, it is returned for every later
     * call, whatever argument is passed.
     */
    private static String sAppversion = "";
    private static String formatVersionName(String appVersionName){
        if(!TextUtils.isEmpty(sAppversion))
            return sAppversion;
        // "1.2.3@build" splits on '@' and gives "1.2.3". A name without '@' is kept whole. An
        // empty or null name leaves the cache empty, so the next call computes again.
        if(!TextUtils.isEmpty(appVersionName) && appVersionName.contains("@")) {
            String[] SplitArray = appVersionName.split("@");
            if (SplitArray != null && SplitArray.length >= 1){
                sAppversion = SplitArray[0];
                return sAppversion;
            }
        }
        sAppversion = appVersionName;
        return sAppversion;
    }

    /**
     * -1 marks the key as not yet computed. If the security call itself returns -1, it is called
     * again on each use.
     */
    private static int appAuthHashKey = -1;
    private static int getAppAuthHashKey() {
        if(-1 == appAuthHashKey) {
            appAuthHashKey = BkeBizSecurity
                    .getAppAuthHashKey(AppProxy.getInstance().getContext(), AppProxy.getInstance().isExternal());
        }
        return appAuthHashKey;
    }

    public static Map<String, String> getHeaders(boolean isExternal) {
        Map<String, String> headers = new HashMap<>();
        Context context = AppProxy.getInstance().getContext();
        headers.put("shopee-banking-from", "0");
        headers.put("shopee-banking-os", "2");
        headers.put("shopee-banking-devicetype", ProviderHelper.getDeviceType());
        headers.put("shopee-banking-osversion", "Android" + Build.VERSION.RELEASE);
        headers.put("shopee-banking-language", AdapterCore.getAppEnvHandler().getLanguage());
        headers.put("shopee-banking-appversion", formatVersionName(DeviceUtils.getAppVersionName(context)));
        headers.put("shopee-banking-sdkrealversion", getSdkRealVersion());
        headers.put("shopee-banking-appvercode", DeviceUtils.getAppVersionCode(context) + "");
        headers.put("shopee-banking-sign", "");
        headers.put("shopee-banking-deviceid", ProviderHelper.getDeviceId());
        headers.put("shopee-banking-app-platform", Build.BRAND);
        // Width and height joined by "x"; for example, 1080 and 2400 give "1080x2400".
        headers.put("shopee-banking-screen-dpi", DensityUtils.getScreenWidth() + "x" + DensityUtils.getScreenHeight());
        headers.put("shopee-banking-rom-version", RomUtils.getVersion());
        // If the app name lookup throws, only this header is left out and the rest of the map is
        // still returned.
        try {
            headers.put("shopee-banking-app-name", DeviceUtils.getAppName(context));
        } catch (Exception e) {
            SLog.w(TAG, "Exception:", e);
        }
        headers.put("shopee-banking-appid", getAppAuthHashKey() + "");
        headers.put("shopee-banking-channel", "spp");

        headers.put("Content-Type","application/json");
        headers.put("X-Shopee-SapAction", "skip");
        //The flag that judges whether to encrypt or not; not encrypted in debug builds
        headers.put("shopee-banking-needencrypt", AppProxy.getInstance().isDebug() ? "false" : "true");
        return headers;
    }

    /**
     * Finds three dot-separated digit groups anywhere in the text.
     */
    private static final Pattern REAL_VERSION_PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)");
    /**
     * Returns the first digit triple in the version string; "v1.2.3-4" would give "1.2.3". If
     * nothing matches, the whole string is returned.
     */
    private static String getSdkRealVersion() {
        String versionName = "v5.0.15-1026";
        if (TextUtils.isEmpty(versionName)) {
            return "";
        }
        Matcher matcher = REAL_VERSION_PATTERN.matcher(versionName);
        if (matcher.find()) {
            return matcher.group();
        }
        return versionName;
    }

}
