/*
 * Holds the app's environment settings in one mutable object: arrays of API and web hosts indexed
 * by an environment number, the current environment, an override host, language, cyCode and
 * default hosts. Setters return this so they can be chained, and the host lookups depend on the
 * arrays being set first. In this class the environment checks are fixed to live, so
 * isProductionEnv is true and initInternalEnv only logs.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.adapter.IAppEnvHandler;
import com.dalveren.bke.lib.abstractcore.adapter.AppEnvAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DefaultAppEnvHandler implements IAppEnvHandler {

    private static final String TAG = "DefaultAppEnvHandler";
    private static final int ENV_LIVE = 0;

    /**
     * Indexed by env. setEnvHost overwrites entries in place, which also changes the array object
     * the caller passed to setHostUrls.
     */
    private String[] sHostUrls = null;
    private String[] sWebHostUrls = null;
    private String[] mTransifyUrls;
    private String[] mTrackingUrls;
    /**
     * 默认环境 ？live
     */
    private int env = ENV_LIVE;
    /**
     * Fallback host that getHostUrl returns when the entry for env is empty or env is out of
     * range; switchToHost sets it.
     */
    private String hostUrl = "";
    private String language = "en";
    private String cyCode;
    public String[] defaultHosts = null;

    @Override
    public String[] getHostUrls() {
        return sHostUrls;
    }

    @Override
    public IAppEnvHandler setHostUrls(String[] hosts) {
        this.sHostUrls = hosts;
        return this;
    }

    @Override
    public String getHostUrl(int env) {
        // Reads sHostUrls.length with no null check, so setHostUrls must have run first. An index
        // outside the array, such as -1 after switchToHost with an unknown host, gives an empty
        // string.
        if (env >= 0 && env < sHostUrls.length) {
            return sHostUrls[env];
        }
        return "";

    }

    @Override
    public String getHostUrl() {

        // Tries three sources in order: the entry for env, then hostUrl, then entry 0. Example:
        // hosts {"a","b"}, env -1 and hostUrl "c" give "c"; with hostUrl empty the result is "a".
        if (!TextUtils.isEmpty(getHostUrl(env))) {
            return getHostUrl(env);
        } else if (!TextUtils.isEmpty(hostUrl)) {
            return hostUrl;
        } else {
            return getHostUrl(ENV_LIVE);
        }
    }

    @Override
    public String getWebHostUrl(int env) {
        if (env >= 0 && env < sWebHostUrls.length) {
            return sWebHostUrls[env];
        }
        return "";
    }

    @Override
    public IAppEnvHandler setWebHostUrls(String[] webHostUrls) {
        this.sWebHostUrls = webHostUrls;
        return this;
    }

    @Override
    public IAppEnvHandler setEnvHost(int env, String host) {
        // Rejects an index outside the array or an empty host, logging an error with a stack
        // trace, and leaves the array unchanged; the call still returns this.
        if (env < 0 || env >= sHostUrls.length || TextUtils.isEmpty(host)) {
            AdapterCore.getLogHandler().e(TAG, "setEnvHost(" + env + "，" + host + ") failed!", new Exception("call satck:").fillInStackTrace());
        } else {
            sHostUrls[env] = host;
        }
        return this;
    }

    @Override
    @Deprecated
    public IAppEnvHandler setEnvHost(int env, String host, String chatHost) {
        return setEnvHost(env, host);
    }


    @Override
    public void changeLanguage(Context context) {

    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public IAppEnvHandler setLanguage(String language) {
        // "in" is stored as "id", so setLanguage("in") makes getLanguage, language() and getRegion
        // all return "id". Any other value, including null, is stored as given.
        this.language = "in".equals(language) ? "id" : language;
        return this;
    }

    @Override
    public String language() {
        return language;
    }

    @Override
    public String getRegion() {
        return getLanguage();
    }

    @Override
    public final String getCountry() {
        return AppEnvAdapter.getCountry(this);
    }

    @Override
    public String getCyCode() {
        return cyCode;
    }

    @Override
    public IAppEnvHandler setCyCode(String cyCode) {
        this.cyCode = cyCode;
        return this;
    }


    @Override
    public int getEnv() {
        return env;
    }

    @Override
    public IAppEnvHandler setEnv(int env) {
        this.env = env;
        return this;
    }

    @Override
    public String getEnvName() {
        return getEnvName(env);
    }

    @Override
    public String getEnvName(int env) {
        return "live";
    }

    @Override
    public boolean isProductionEnv() {
        // isLive returns true here, so this is true unless a subclass overrides all three checks.
        return isLive() || isUat() || isStaging();
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public boolean isUat() {
        return false;
    }

    @Override
    public boolean isStaging() {
        return false;
    }

    @Override
    public String getDefaultHost() {
        return getDefaultHost(env);
    }

    @Override
    public String getDefaultHost(int env) {
        if (env >= 0 && env < defaultHosts.length) {
            return defaultHosts[env];
        }
        return "";
    }

    @Override
    public IAppEnvHandler setDefaultHosts(String[] defaultHosts) {
        // A null or empty array keeps the previous defaultHosts, which starts as null, so
        // getDefaultHost needs a non-empty call here first.
        if (defaultHosts == null || defaultHosts.length <= 0) {
            AdapterCore.getLogHandler().d(TAG, "Default host can not be empty ");
        } else {
            this.defaultHosts = defaultHosts;
        }
        return this;
    }

    @Override
    public String getLiveChatHost() {
        return "10.162.36.95";
    }

    @Override
    public IAppEnvHandler switchToHost(String host) {
        // isLive is true here, so each call first resets hostUrl to entry 0. An empty host then
        // leaves that reset in place and env unchanged.
        if (isLive()) {
            hostUrl = sHostUrls[0];
        }
        if (!TextUtils.isEmpty(host)) {
            hostUrl = host;

            int hostEnv = -1;
            // Scans from the last index down, so with duplicate hosts the highest index wins.
            // Example: with hosts {"a","b","b"}, switchToHost("b") sets env 2. A host "x" matches
            // nothing and sets env -1, so getHostUrl then returns "x".
            for (int i = sHostUrls.length - 1; i >= 0; i--) {
                if (TextUtils.equals(host, sHostUrls[i])) {
                    hostEnv = i;
                    break;
                }
            }

            if (hostEnv != -1) {
                setEnv(hostEnv);
                AdapterCore.getLogHandler().d(TAG, "setHost:" + host + " evn=" + hostEnv);
            } else {
                AdapterCore.getLogHandler().d(TAG, "setHost:" + host + " 是用户自定义的 will call setEnv(-1)");
                setEnv(-1);
            }
        }
        return this;
    }

    @Override
    public boolean isBkeHost(String host) {
        return false;
    }

    @Override
    public IAppEnvHandler setTransifyUrls(String[] urls) {
        mTransifyUrls = urls;
        return this;
    }

    @Override
    public String getTransifyUrl() {
        return null;
    }

    @Override
    public IAppEnvHandler setTrackingUrls(String[] urls) {
        mTrackingUrls = urls;
        return this;
    }

    @Override
    public String getTrackingUrl() {
        return null;
    }

    @Override
    public IAppEnvHandler initInternalEnv() {
        // Only runs the reflective call when isLive is false, which needs a subclass here. It
        // invokes a static no-argument initEnv, and it logs the four reflection failures instead
        // of rethrowing them.
        if (!isLive()) {
            try {
                Class<?> environmentConfig = Class.forName("com.dalveren.bke.biz.debug.EnvironmentConfig");
                Method initEnv = environmentConfig.getMethod("initEnv");
                initEnv.invoke(null);
                AdapterCore.getLogHandler().w(TAG, "call initEnv() succeed");
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            } catch (NoSuchMethodException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            } catch (IllegalAccessException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            } catch (InvocationTargetException e) {
                AdapterCore.getLogHandler().w(TAG, "call initEnv() failed by:", e);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "call initEnv() return by !isExternalRelease()");
        }
        return this;
    }
}
