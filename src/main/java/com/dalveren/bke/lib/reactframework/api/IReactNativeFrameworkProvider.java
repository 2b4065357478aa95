/*
 * Declares what a React Native framework implementation must supply to ReactApi: accessors for
 * toolkit helpers, the react entry object, lists of native modules and view managers, a version
 * number and a flag for the RN build in use. ReactApi holds one instance and forwards each of its
 * calls to the matching method here.
 */
package com.dalveren.bke.lib.reactframework.api;

import androidx.annotation.NonNull;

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

public interface IReactNativeFrameworkProvider {
    @NonNull IContextUtils contextUtils();

    @NonNull IDataWrapper dataWrapper();

    @NonNull IFiles files();

    /**
     * The element type is left open as List<?>, so callers must cast elements themselves.
     */
    List<?> getNativeModules();

    int getVersion();

    List<?> getViewManagers();

    void initSessionReplay();

    @NonNull IJsExceptionUtils JsExceptionUtil();

    @NonNull IJsonUtils jsonUtils();

    @NonNull INativeGestureUtils nativeGestureUtil();

    @NonNull IPixelUtil pixelUtils();

    @NonNull IReact react();

    @NonNull IReactBuildConfigUtils reactBuildConfigUtils();

    @NonNull IReactCookieJarContainerUtils reactCookieJarContainerUtils();

    @NonNull IReactSoftExceptionLoggerUtils reactSoftExceptionLoggerUtils();

    @NonNull IReactTypefaceUtils reactTypefaceUtils();

    /**
     * These setters have singular names, while ReactApi exposes them as setNativeModules and
     * setViewManagers.
     */
    void setNativeModule(List<?> list);

    void setViewManager(List<?> list);

    /**
     * Returns a boxed Boolean that ReactApi unboxes, so an implementation must not return null.
     */
    Boolean usingOriginRN();
}
