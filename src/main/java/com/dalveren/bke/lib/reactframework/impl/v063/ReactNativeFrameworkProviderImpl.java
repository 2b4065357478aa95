package com.dalveren.bke.lib.reactframework.impl.v063;

import androidx.annotation.NonNull;

import com.facebook.react.modules.systeminfo.ReactNativeVersion;
import com.dalveren.bke.lib.reactframework.api.IReactNativeFrameworkProvider;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.IReact;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.SessionReplayApi;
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
import com.dalveren.bke.lib.reactframework.impl.v063.react.ReactImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.toolkit.ContextUtilsImpl;
import com.dalveren.bke.lib.reactframework.impl.v073.sessionReplay.ReplayDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank library's React Native framework on the React Native of the build (the original
 * com.facebook.react packages, not a renamed copy). One ReactImpl serves every caller, so the
 * instance manager and context set through it are shared. The toolkits whose interfaces name no
 * member are plain markers of this version.
 */
public class ReactNativeFrameworkProviderImpl implements IReactNativeFrameworkProvider {

    private static final String TAG = "ReactNativeFrameworkProviderImpl063";

    private final IReact mReact = new ReactImpl();
    private final IContextUtils mContextUtils = new ContextUtilsImpl();
    private final IDataWrapper mDataWrapper = new IDataWrapper() { };
    private final IFiles mFiles = new IFiles() { };
    private final IJsExceptionUtils mJsExceptionUtils = new IJsExceptionUtils() { };
    private final IJsonUtils mJsonUtils = new IJsonUtils() { };
    private final INativeGestureUtils mNativeGestureUtils = new INativeGestureUtils() { };
    private final IPixelUtil mPixelUtil = new IPixelUtil() { };
    private final IReactBuildConfigUtils mBuildConfigUtils = new IReactBuildConfigUtils() { };
    private final IReactCookieJarContainerUtils mCookieJarUtils = new IReactCookieJarContainerUtils() { };
    private final IReactSoftExceptionLoggerUtils mSoftExceptionUtils = new IReactSoftExceptionLoggerUtils() { };
    private final IReactTypefaceUtils mTypefaceUtils = new IReactTypefaceUtils() { };

    private List<?> mNativeModules = new ArrayList<>();
    private List<?> mViewManagers = new ArrayList<>();

    @NonNull
    @Override
    public IContextUtils contextUtils() {
        return mContextUtils;
    }

    @NonNull
    @Override
    public IDataWrapper dataWrapper() {
        return mDataWrapper;
    }

    @NonNull
    @Override
    public IFiles files() {
        return mFiles;
    }

    @Override
    public List<?> getNativeModules() {
        return mNativeModules;
    }

    /**
     * The minor version of the React Native in the build (73 for 0.73.x).
     */
    @Override
    public int getVersion() {
        Object minor = ReactNativeVersion.VERSION.get("minor");
        return minor instanceof Number ? ((Number) minor).intValue() : 0;
    }

    @Override
    public List<?> getViewManagers() {
        return mViewManagers;
    }

    /**
     * Installs the session replay of React Native 0.73 (impl/v073) when that is the build's
     * version; it then records the view operations that the UI layer hands to UIReplayManager for
     * each monitored root. Another version has no session replay here.
     */
    @Override
    public void initSessionReplay() {
        if (getVersion() != 73) {
            ReactApiLog.w(TAG, "initSessionReplay: not supported on React Native 0." + getVersion());
            return;
        }
        SessionReplayApi.init(new ReplayDataManager());
    }

    @NonNull
    @Override
    public IJsExceptionUtils JsExceptionUtil() {
        return mJsExceptionUtils;
    }

    @NonNull
    @Override
    public IJsonUtils jsonUtils() {
        return mJsonUtils;
    }

    @NonNull
    @Override
    public INativeGestureUtils nativeGestureUtil() {
        return mNativeGestureUtils;
    }

    @NonNull
    @Override
    public IPixelUtil pixelUtils() {
        return mPixelUtil;
    }

    @NonNull
    @Override
    public IReact react() {
        return mReact;
    }

    @NonNull
    @Override
    public IReactBuildConfigUtils reactBuildConfigUtils() {
        return mBuildConfigUtils;
    }

    @NonNull
    @Override
    public IReactCookieJarContainerUtils reactCookieJarContainerUtils() {
        return mCookieJarUtils;
    }

    @NonNull
    @Override
    public IReactSoftExceptionLoggerUtils reactSoftExceptionLoggerUtils() {
        return mSoftExceptionUtils;
    }

    @NonNull
    @Override
    public IReactTypefaceUtils reactTypefaceUtils() {
        return mTypefaceUtils;
    }

    /** A null list clears the modules. */
    @Override
    public void setNativeModule(List<?> list) {
        mNativeModules = list == null ? new ArrayList<>() : list;
    }

    /** A null list clears the view managers. */
    @Override
    public void setViewManager(List<?> list) {
        mViewManagers = list == null ? new ArrayList<>() : list;
    }

    /**
     * True: this provider runs on the original React Native packages.
     */
    @Override
    public Boolean usingOriginRN() {
        return Boolean.TRUE;
    }
}
