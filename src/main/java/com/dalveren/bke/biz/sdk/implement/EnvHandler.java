/*
 * Holds the app's network environment: an env index, the host tables it selects from, and the
 * language and country code settings. Env indexes follow DEFAULT_HOST_URLS order and match
 * getEnvName: 0 live, 1 uat1, 2 sit1, 3 dev1, 4 sit2, 5 dev2, 6 uat2, 7 staging. The value -1
 * marks a caller-supplied host that is not in the table. switchToHost and setEnv choose the index,
 * and the host getters and the isLive/isUat/isStaging checks all read it. Setters return this so
 * calls can be chained.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.AppEnvAdapter;
import com.dalveren.bke.lib.abstractcore.adapter.IAppEnvHandler;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.LanguageHelper;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;

public class EnvHandler implements IAppEnvHandler {
    private static final String TAG = "EnvHandler";

    private static final String SHOPEE_ENV_LIVE = "live";
    private static final String SHOPEE_ENV_UAT = "uat";
    private static final String SHOPEE_ENV_TEST = "test";
    private static final String SHOPEE_ENV_STAGING = "staging";

    private static final String HOST_DEV1 = "https://sdkapi-dev1.test.finapp.example";
    private static final String HOST_DEV2 = "https://sdkapi-dev2.test.finapp.example";
    private static final String HOST_SIT1 = "https://sdkapi-sit1.test-stable.finapp.example";
    private static final String HOST_SIT2 = "https://sdkapi-sit2.test-stable.finapp.example";
    private static final String HOST_UAT = "https://sdkapi-uat1.uat.finapp.example";
    private static final String HOST_LIVE = "https://sdkapi.finapp.example";
    private static final String HOST_UAT2 = "https://sdkapi-uat2.uat.finapp.example";
    private static final String HOST_STAGING = "https://sdkapi.staging.finapp.example";

    private static final String TRACKING_NON_LIVE = "https://sdktracking-uat1.uat.finapp.example";
    private static final String TRACKING_LIVE = "https://sdktracking.finapp.example";
    private static final String sDomainSuffix = ".finapp.example";
    private static final String sOldDomainSuffix = ".oldfinapp.example";
    // 默认 内置 环境
    private static final String[] DEFAULT_HOST_URLS = new String[] { HOST_LIVE, HOST_UAT, HOST_SIT1, HOST_DEV1, HOST_SIT2, HOST_DEV2, HOST_UAT2, HOST_STAGING };

    // 当前使用的 host 地址
    private String[] sHostUrls = DEFAULT_HOST_URLS;
    /**
     * Only indexes 0 and 1 exist until setWebHostUrls replaces the array; getWebHostUrl returns an
     * empty string for any other index.
     */
    private String[] sWebHostUrls = new String[] { "https://app.finapp.example", "https://app-uat1.uat.finapp.example" };
    private int env = 0;

    private String language = "en", cyCode;
    private String hostUrl = "";
    /**
     * 支持外部使用
     */
    public String[] defaultHosts = new String[] { HOST_LIVE, HOST_UAT };

    @Override
    public void changeLanguage(Context context) {
        // language() prefers the SDK's application data over the stored field, and setLanguage
        // stores the value with "in" rewritten to "id", so the stored value can differ from the
        // one applied to the context.
        final String language = language();
        LanguageHelper.changeLanguage(context, language);
        setLanguage(language);
    }

    @Override
    public String getCountry() {
        return AppEnvAdapter.getCountry(this);
    }

    @Override
    public String getCyCode() {
        return cyCode;
    }

    @Override
    public String getDefaultHost() {
        return getDefaultHost(env);
    }

    @Override
    public int getEnv() {
        return env;
    }

    @Override
    public String getEnvName() {
        return getEnvName(env);
    }

    /**
     * Falls back in three steps: the table entry for env, then the host last given to
     * switchToHost, then the entry for env 0. An env of -1 makes the first step return an empty
     * string, so callers get the custom host; a non-empty app.server.url system property wins at
     * the first step for any env in range.
     */
    @Override
    public String getHostUrl() {
        // 作为兜底策略，支持街坊主动设置的 地址
        if (!TextUtils.isEmpty(getHostUrl(env))) {
            return getHostUrl(env);
        } else if (!TextUtils.isEmpty(hostUrl)) {
            return hostUrl;
        } else {
            return getHostUrl(0);
        }
    }

    @Override
    public String[] getHostUrls() {
        return sHostUrls;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    /**
     * Env 0 gets the live chat host, envs 1 and 6 the UAT one, and every other env, -1 included, a
     * fixed address.
     */
    @Override
    public String getLiveChatHost() {
        // 返回LiveChat的host
        if (getEnv() == 0) {
            return "cschat.finapp.example";
        } else if ((getEnv() == 1) || (getEnv() == 6)) {
            return "cschat.uat.finapp.example";
        } else {
            return "10.162.36.95";
        }
    }

    @Override
    public String getRegion() {
        return getLanguage();
    }

    @Override
    public String getTransifyUrl() {
        return null;
    }

    @Override
    public String getTrackingUrl() {
        // A non-empty app.server.url system property replaces the tracking address as well;
        // otherwise env 0 gets the live tracking URL and every other env the shared non-live one.
        String server = System.getProperty("app.server.url");   // the stand-in server, as for getHostUrl(int)
        if (!TextUtils.isEmpty(server)) {
            return server;
        }
        return (getEnv() == 0) ? TRACKING_LIVE : TRACKING_NON_LIVE;
    }

    @Override
    public String getWebHostUrl(int local) {
        if (local >= 0 && local < sWebHostUrls.length) {
            return sWebHostUrls[local];
        }
        return "";
    }

    @Override
    public IAppEnvHandler initInternalEnv() {
        // 外部版本 不做多环境开放，请直接Break 出去
        if (!AppProxy.getInstance().isExternalRelease()) {
            // Internal builds reset the host table to the built-in array, dropping any array set
            // through setHostUrls; external releases keep the current table and only log.
            setHostUrls(DEFAULT_HOST_URLS);
        } else {
            AdapterCore.getLogHandler().d(TAG, "call initInternalEnv() return by !isExternalRelease()");
        }
        return this;
    }

    @Override
    public boolean isBkeHost(String host) {
        // Matches by substring anywhere in the string, so a host with either suffix in its middle
        // also counts; host must be non-null, because contains is called on it.
        return host.contains(sDomainSuffix) || host.contains(sOldDomainSuffix);
    }

    @Override
    public boolean isLive() {
        return env == 0;
    }

    /**
     * True for env 0, 1, 6 and 7, so the sit and dev envs and a custom host (-1) are not
     * production.
     */
    @Override
    public boolean isProductionEnv() {
        return isLive() || isUat() || isStaging();
    }

    @Override
    public boolean isStaging() {
        return env == 7;
    }

    @Override
    public boolean isUat() {
        return (env == 1) || (env == 6);
    }

    @Override
    public String language() {
        String language;
        if (SeaBankSDK.getInstance().getApplicationData() != null) {
            language = SeaBankSDK.getInstance().getApplicationData().language;
        } else {
            language = this.language;
        }
        SLog.d(TAG, "language is %s", language);
        return language;
    }

    @Override
    public IAppEnvHandler setCyCode(String cyCode) {
        AdapterCore.getLogHandler().d(TAG, "cyCode " + cyCode);
        this.cyCode = cyCode;
        return this;
    }

    /**
     * A null or empty array is ignored with a log, and the previous defaultHosts stays in place.
     */
    @Override
    public IAppEnvHandler setDefaultHosts(String[] strings) {
        if (null != strings && strings.length > 0) {
            defaultHosts = strings;
        } else {
            AdapterCore.getLogHandler().d(TAG, "Default host can not be empty ");
        }
        return this;
    }

    @Override
    public IAppEnvHandler setEnv(int env) {
        this.env = env;
        return this;
    }

    @Override
    @Deprecated
    public IAppEnvHandler setEnvHost(int env, String name, String host) {
        return this;
    }

    @Override
    public IAppEnvHandler setHostUrls(String[] hostUrls) {
        sHostUrls = hostUrls;
        return this;
    }

    @Override
    public IAppEnvHandler setLanguage(String language) {
        // Both "in" and "id" end up stored as "id"; any other value, null included, is kept as
        // given.
        this.language = "in".equals(language) ? "id" : language;
        return this;
    }

    @Override
    public IAppEnvHandler setTrackingUrls(String[] trackingUrls) {
        return AppEnvAdapter.setTrackingUrls(this, trackingUrls);
    }

    @Override
    public IAppEnvHandler setTransifyUrls(String[] transifyUrls) {
        return AppEnvAdapter.setTransifyUrls(this, transifyUrls);
    }

    @Override
    public IAppEnvHandler setWebHostUrls(String[] webHostUrls) {
        sWebHostUrls = webHostUrls;
        return this;
    }

    @Override
    public IAppEnvHandler switchToHost(String host) {
        //外部版本
        if (AppProxy.getInstance().isExternalRelease()) {
            // External releases ignore the requested host and pin env 0 with the first table
            // entry.
            setEnv(0);
            hostUrl = sHostUrls[0];
        } else {
            if (!TextUtils.isEmpty(host)) {
                boolean env_configured = false;
                hostUrl = host;
                // The scan runs from the last index down and stops at the first match, so a URL
                // listed twice takes the higher index. With the built-in table, the uat1 URL sets
                // env 1, while a URL not in the table sets env -1 and stays in hostUrl for
                // getHostUrl.
                for (int i = sHostUrls.length - 1; i >= 0; i--) {
                    if (TextUtils.equals(host, sHostUrls[i])) {
                        env_configured = true;
                        setEnv(i);
                        AdapterCore.getLogHandler().d(TAG, "setHost:" + host + " evn=" + i);
                        break;
                    }
                }
                if (!env_configured) {
                    AdapterCore.getLogHandler().d(TAG, "setHost:" + host + " is defined by user will call setEnv(-1)");
                    setEnv(-1);
                }
            }
        }
        return this;
    }

    /**
     * Maps an outside environment name to an env index. "test" and "uat" both read the int "test"
     * from the private "debug" SharedPreferences, giving 4 (sit2) and 1 (uat1) when nothing is
     * stored, so a single stored value overrides both. "staging" gives 7, and "live", null or any
     * other name gives 0.
     */
    public static int adaptShopeeEnv(String shopeeEnv) {
        if (SHOPEE_ENV_TEST.equals(shopeeEnv)) {
            SharedPreferences externalPreferences = AppProxy.getInstance().getApplication().getSharedPreferences("debug", Context.MODE_PRIVATE);
            return externalPreferences.getInt("test", 4);
        }

        if (SHOPEE_ENV_UAT.equals(shopeeEnv)) {
            SharedPreferences externalPreferences = AppProxy.getInstance().getApplication().getSharedPreferences("debug", Context.MODE_PRIVATE);
            return externalPreferences.getInt("test", 1);
        }

        if (SHOPEE_ENV_STAGING.equals(shopeeEnv)) {
            return 7;
        }

        if (SHOPEE_ENV_LIVE.equals(shopeeEnv)) {
            return 0;
        }

        return 0;
    }

    @Override
    public String getDefaultHost(int env) {
        // Only indexes inside defaultHosts return a host; with the built-in two entries, env 0 and
        // 1 get one and every other env, -1 included, gets an empty string.
        if (env >= 0 && env < defaultHosts.length) {
            return defaultHosts[env];
        }

        return "";
    }

    @Override
    public String getEnvName(int env) {
        switch (env) {
            case 0:
                return "live";
            case 1:
                return "uat1";
            case 2:
                return "sit1";
            case 3:
                return "dev1";
            case 4:
                return "sit2";
            case 5:
                return "dev2";
            case 6:
                return "uat2";
            case 7:
                return "staging";
            default:
                // Any index outside 0 to 7, such as -1 from switchToHost, is named from the host
                // URL of the handler registered in AdapterCore rather than from this instance.
                return NetworkUtils.getUrlSingleName(AdapterCore.getAppEnvHandler().getHostUrl());
        }
    }

    @Override
    public IAppEnvHandler setEnvHost(int env, String host) {
        // Writes into the current table in place; while sHostUrls still refers to the built-in
        // array, the edit changes DEFAULT_HOST_URLS itself, the array every EnvHandler starts
        // from.
        if (env >= 0 && env < sHostUrls.length && !TextUtils.isEmpty(host)) {
            sHostUrls[env] = host;
        } else {
            AdapterCore.getLogHandler().e(TAG, "setEnvHost(" + env + "，" + host + ") failed!",
                new Exception("call satck:"));
        }
        return this;
    }

    @Override
    public String getHostUrl(int env) {
        // An env out of range, including -1, gives an empty string, which getHostUrl() treats as
        // its cue to fall back.
        if (env >= 0 && env < sHostUrls.length) {
            // The setting app.server.url (the stand-in server) takes the place of every env's host.
            String server = System.getProperty("app.server.url");
            return TextUtils.isEmpty(server) ? sHostUrls[env] : server;
        }

        return "";
    }

}
