/*
 * Process-wide access point that forwards calls to an IReactNativeFrameworkProvider registered
 * through init. The single instance lives in InstanceHolder and is created by JVM class
 * initialization on first use. Every method except init first runs checkProvider. Calling anything
 * before init, or after init with null, therefore throws IllegalStateException rather than a
 * NullPointerException deep in a caller.
 */
package com.dalveren.bke.lib.reactframework.api;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.IReact;
import com.dalveren.bke.lib.reactframework.api.toolkit.IContextUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.IDataWrapper;
import com.dalveren.bke.lib.reactframework.api.toolkit.IFiles;
import com.dalveren.bke.lib.reactframework.api.toolkit.IJsExceptionUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.IJsonUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.INativeGestureUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.IPixelUtil;
import com.dalveren.bke.lib.reactframework.api.toolkit.IReactBuildConfigUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.IReactCookieJarContainerUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.IReactSoftExceptionLoggerUtils;
import com.dalveren.bke.lib.reactframework.api.toolkit.IReactTypefaceUtils;

import java.util.List;

public class ReactApi {
    /**
     * A public holder class; its getInstance and the static getInstance below return the same
     * object.
     */
    public static class InstanceHolder {
        private static final ReactApi instance = new ReactApi();

        public static ReactApi getInstance() {
            return instance;
        }
    }

    private static final String TAG = "ReactApi";

    private IReactNativeFrameworkProvider provider;

    private ReactApi() {
    }

    /**
     * Guard shared by every forwarding method; the message is the only detail callers get.
     */
    private void checkProvider() {
        if (provider == null) {
            throw new IllegalStateException("Not initialized.");
        }
    }

    @NonNull
    public static ReactApi getInstance() {
        return InstanceHolder.getInstance();
    }


    @NonNull
    public IContextUtils contextUtils() {
        checkProvider();
        return provider.contextUtils();
    }

    @NonNull
    public IDataWrapper dataWrapper() {
        checkProvider();
        return provider.dataWrapper();
    }

    @NonNull
    public IFiles files() {
        checkProvider();
        return provider.files();
    }

    public List<?> getNativeModules() {
        checkProvider();
        return provider.getNativeModules();
    }

    public int getVersion() {
        checkProvider();
        return provider.getVersion();
    }

    public List<?> getViewManagers() {
        checkProvider();
        return provider.getViewManagers();
    }

    /**
     * A null provider is logged but still stored, which clears any earlier provider so later calls
     * fail the check; calling init again replaces the current provider.
     */
    public void init(IReactNativeFrameworkProvider provider) {
        if (provider == null) {
            ReactApiLog.e(TAG, "init with null provider!");
        }
        this.provider = provider;
    }

    public void initSessionReplay() {
        checkProvider();
        provider.initSessionReplay();
    }


    /**
     * Maps to the provider's capitalised JsExceptionUtil; the names also differ between the two
     * types for pixelUtil and the two setters.
     */
    @NonNull
    public IJsExceptionUtils jsExceptionUtils() {
        checkProvider();
        return provider.JsExceptionUtil();
    }

    @NonNull
    public IJsonUtils jsonUtils() {
        checkProvider();
        return provider.jsonUtils();
    }

    @NonNull
    public INativeGestureUtils nativeGestureUtil() {
        checkProvider();
        return provider.nativeGestureUtil();
    }

    @NonNull
    public IPixelUtil pixelUtil() {
        checkProvider();
        return provider.pixelUtils();
    }

    @NonNull
    public IReact react() {
        checkProvider();
        return provider.react();
    }

    @NonNull
    public IReactBuildConfigUtils reactBuildConfigUtils() {
        checkProvider();
        return provider.reactBuildConfigUtils();
    }

    @NonNull
    public IReactCookieJarContainerUtils reactCookieJarContainerUtils() {
        checkProvider();
        return provider.reactCookieJarContainerUtils();
    }

    @NonNull
    public IReactSoftExceptionLoggerUtils reactSoftExceptionLoggerUtils() {
        checkProvider();
        return provider.reactSoftExceptionLoggerUtils();
    }

    @NonNull
    public IReactTypefaceUtils reactTypefaceUtils() {
        checkProvider();
        return provider.reactTypefaceUtils();
    }

    /**
     * Passes the list to the provider as given; what it does with the list is up to the provider.
     */
    public void setNativeModules(List<?> list) {
        checkProvider();
        provider.setNativeModule(list);
    }

    public void setViewManagers(List<?> list) {
        checkProvider();
        provider.setViewManager(list);
    }

    /**
     * Unboxes the provider's Boolean, so a null return throws NullPointerException here rather
     * than IllegalStateException.
     */
    public boolean usingOriginRN() {
        checkProvider();
        return provider.usingOriginRN();
    }

}
