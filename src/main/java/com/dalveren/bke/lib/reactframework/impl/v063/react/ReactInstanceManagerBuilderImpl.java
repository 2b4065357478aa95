/*
 * Adapts the React Native instance manager builder to the library's own
 * IReactInstanceManagerBuilder interface. A single wrapped ReactInstanceManagerBuilder is created
 * in the constructor. Each setter logs the call, forwards it to that builder and returns this, so
 * the calls can be chained. The library's callback interfaces are wrapped in the matching Impl
 * adapters before they are handed over. A few setters only log a warning and change nothing.
 * build() turns whatever has been set by then into a ReactInstanceManager and wraps it in
 * ReactInstanceManagerImpl.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.fresco.FrescoModule;
import com.facebook.react.shell.MainPackageConfig;
import com.facebook.react.shell.MainReactPackage;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDefaultHardwareBackBtnHandler;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDevBundleDownloadListener;
import com.dalveren.bke.lib.reactframework.api.callbacks.IExecutorSupplier;
import com.dalveren.bke.lib.reactframework.api.callbacks.IJSExceptionHandler;
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManagerBuilder;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.DefaultHardwareBackBtnHandlerImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.DevBundleDownloadListenerImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.ExecutorSupplierImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.JSExceptionHandlerImpl;

import java.util.List;
import java.util.Map;

public class ReactInstanceManagerBuilderImpl implements IReactInstanceManagerBuilder {

    private static final String TAG = "ReactInstanceManagerBuilderImpl063";

    /**
     * The one underlying builder for this instance; every forwarding setter mutates it, so
     * settings pile up until build() reads them.
     */
    private final ReactInstanceManagerBuilder mBuilder;

    public ReactInstanceManagerBuilderImpl() {
        ReactApiLog.i(TAG, "new " + TAG);
        // Created eagerly, so mBuilder is never null and no setter needs a null check.
        mBuilder = ReactInstanceManager.builder();
    }

    /**
     * Builds a Fresco image pipeline config that runs on the caller's executors, then registers
     * the standard MainReactPackage configured with it.
     */
    @Override
    public IReactInstanceManagerBuilder addMainReactPackage(Context context,
            @NonNull IExecutorSupplier executorSupplier) {
        ReactApiLog.d(TAG, "addMainReactPackage");
        // A ReactContext starts from FrescoModule's default config builder, and any other Context
        // from a plain ImagePipelineConfig builder; in both cases the caller's executor supplier
        // is wrapped by ExecutorSupplierImpl before build().
        ImagePipelineConfig config = (context instanceof ReactContext
                ? FrescoModule.getDefaultConfigBuilder((ReactContext) context) : ImagePipelineConfig.newBuilder(context))
                .setExecutorSupplier(new ExecutorSupplierImpl(executorSupplier))
                .build();
        MainPackageConfig mainPackageConfig =
                new MainPackageConfig.Builder()
                        .setFrescoConfig(config)
                        .build();
        // The package is added alongside any others passed to addPackages; this method does not
        // replace them.
        mBuilder.addPackage(new MainReactPackage(mainPackageConfig));
        return this;
    }

    /**
     * The raw List goes straight to the wrapped builder, so its elements must be ReactPackage
     * instances; nothing is checked here.
     */
    @Override
    public IReactInstanceManagerBuilder addPackages(@NonNull List packages) {
        ReactApiLog.d(TAG, "addPackages: " + packages);
        mBuilder.addPackages(packages);
        return this;
    }

    /**
     * Produces the manager from all settings applied so far and wraps it, so callers only see the
     * IReactInstanceManager interface.
     */
    @Override
    public IReactInstanceManager build() {
        ReactApiLog.i(TAG, "build");
        ReactInstanceManager reactInstanceManager = mBuilder.build();
        return new ReactInstanceManagerImpl(reactInstanceManager);
    }

    @Override
    public IReactInstanceManagerBuilder setApplication(Application application) {
        ReactApiLog.d(TAG, "setApplication: " + application);
        mBuilder.setApplication(application);
        return this;
    }

    @Override
    public IReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        ReactApiLog.d(TAG, "setBundleAssetName: " + bundleAssetName);
        mBuilder.setBundleAssetName(bundleAssetName);
        return this;
    }

    @Override
    public IReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        ReactApiLog.d(TAG, "setCurrentActivity: " + activity);
        mBuilder.setCurrentActivity(activity);
        return this;
    }

    /**
     * Forwarded without logging and without checking the map's key or value types.
     */
    @Override
    public IReactInstanceManagerBuilder setCustomPackagerCommandHandlers(Map customPackagerCommandHandlers) {
        mBuilder.setCustomPackagerCommandHandlers(customPackagerCommandHandlers);
        return this;
    }

    /**
     * Accepted only to satisfy the interface; the argument is ignored and only a warning is
     * logged.
     */
    @Override
    public IReactInstanceManagerBuilder setCustomisedTurboModuleManagerDelegateBuilder(Object customisedTurboModuleManagerDelegateBuilder) {
        ReactApiLog.w(TAG, "setCustomisedTurboModuleManagerDelegateBuilder: 063 not support this feature.");
        return this;
    }

    /**
     * The library handler is wrapped in DefaultHardwareBackBtnHandlerImpl so the wrapped builder
     * receives its own handler type.
     */
    @Override
    public IReactInstanceManagerBuilder setDefaultHardwareBackBtnHandler(@NonNull IDefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        mBuilder.setDefaultHardwareBackBtnHandler(new DefaultHardwareBackBtnHandlerImpl(defaultHardwareBackBtnHandler));
        return this;
    }

    /**
     * Same wrapping pattern as the back-button handler, using DevBundleDownloadListenerImpl.
     */
    @Override
    public IReactInstanceManagerBuilder setDevBundleDownloadListener(@NonNull IDevBundleDownloadListener listener) {
        mBuilder.setDevBundleDownloadListener(new DevBundleDownloadListenerImpl(listener));
        return this;
    }

    /**
     * Logs a warning and ignores the argument; nothing reaches the wrapped builder.
     */
    @Override
    public IReactInstanceManagerBuilder setDevLoadingViewManager(Object devLoadingViewManager) {
        ReactApiLog.w(TAG, "setDevLoadingViewManager: 063 not support this feature.");
        return this;
    }

    /**
     * Installs a new HermesExecutorFactory; a later setJavaScriptExecutorFactory() call replaces
     * it with null.
     */
    @Override
    public IReactInstanceManagerBuilder setHermesExecutorFactory() {
        ReactApiLog.d(TAG, "setHermesExecutorFactory");
        mBuilder.setJavaScriptExecutorFactory(new HermesExecutorFactory());
        return this;
    }

    /**
     * Translates the library's LifecycleState to the React Native enum of the same name, one case
     * per constant.
     */
    @Override
    public IReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        // name() is called before the switch, so a null state throws NullPointerException here.
        ReactApiLog.d(TAG, "setInitialLifecycleState: " + initialLifecycleState.name());
        switch (initialLifecycleState) {
            case BEFORE_RESUME:
                mBuilder.setInitialLifecycleState(com.facebook.react.common.LifecycleState.BEFORE_RESUME);
                break;
            case RESUMED:
                mBuilder.setInitialLifecycleState(com.facebook.react.common.LifecycleState.RESUMED);
                break;
            case BEFORE_CREATE:
                mBuilder.setInitialLifecycleState(com.facebook.react.common.LifecycleState.BEFORE_CREATE);
                break;
            // Any other constant leaves the builder's initial state as it was.
            default:
                break;
        }
        return this;
    }

    @Override
    public IReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        ReactApiLog.d(TAG, "setJSBundleFile: " + jsBundleFile);
        mBuilder.setJSBundleFile(jsBundleFile);
        return this;
    }

    /**
     * The exception handler is wrapped in JSExceptionHandlerImpl before it is passed on.
     */
    @Override
    public IReactInstanceManagerBuilder setJSExceptionHandler(@NonNull IJSExceptionHandler jsExceptionHandler) {
        mBuilder.setJSExceptionHandler(new JSExceptionHandlerImpl(jsExceptionHandler));
        return this;
    }

    /**
     * The parameter is typed Object so the interface stays free of React Native types; the real
     * type is checked at runtime.
     */
    @Override
    public IReactInstanceManagerBuilder setJSIModulesPackage(Object jsiModulesPackage) {
        ReactApiLog.d(TAG, "setJSIModulesPackage: " + jsiModulesPackage);
        // null passes the check and is forwarded, clearing the package; for example, a String
        // argument skips this branch and throws ReactMatchException.
        if (jsiModulesPackage == null || jsiModulesPackage instanceof JSIModulePackage) {
            mBuilder.setJSIModulesPackage((JSIModulePackage) jsiModulesPackage);
        } else {
            throw new ReactMatchException("wrong input, only accept input type is JSIModulePackage");
        }
        return this;
    }

    @Override
    public IReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        ReactApiLog.d(TAG, "setJSMainModulePath: " + jsMainModulePath);
        mBuilder.setJSMainModulePath(jsMainModulePath);
        return this;
    }

    /**
     * Passes null, which clears any factory set earlier, including the Hermes one.
     */
    @Override
    public IReactInstanceManagerBuilder setJavaScriptExecutorFactory() {
        ReactApiLog.d(TAG, "setJavaScriptExecutorFactory");
        mBuilder.setJavaScriptExecutorFactory(null);
        return this;
    }

    @Override
    public IReactInstanceManagerBuilder setLazyViewManagersEnabled(boolean lazyViewManagersEnabled) {
        ReactApiLog.d(TAG, "setLazyViewManagersEnabled: " + lazyViewManagersEnabled);
        mBuilder.setLazyViewManagersEnabled(lazyViewManagersEnabled);
        return this;
    }

    /**
     * The shake count is forwarded as given, with no range check.
     */
    @Override
    public IReactInstanceManagerBuilder setMinNumShakes(int minNumShakes) {
        ReactApiLog.d(TAG, "setMinNumShakes: " + minNumShakes);
        mBuilder.setMinNumShakes(minNumShakes);
        return this;
    }

    /**
     * The millisecond value is forwarded unchanged.
     */
    @Override
    public IReactInstanceManagerBuilder setMinTimeLeftInFrameForNonBatchedOperationMs(int minTimeLeftInFrameForNonBatchedOperationMs) {
        ReactApiLog.d(TAG, "setMinTimeLeftInFrameForNonBatchedOperationMs: " + minTimeLeftInFrameForNonBatchedOperationMs);
        mBuilder.setMinTimeLeftInFrameForNonBatchedOperationMs(minTimeLeftInFrameForNonBatchedOperationMs);
        return this;
    }

    /**
     * Logs a warning and does nothing.
     */
    @Override
    public IReactInstanceManagerBuilder setReactPackageTurboModuleManagerDelegateBuilder() {
        ReactApiLog.w(TAG, "setReactPackageTurboModuleManagerDelegateBuilder: 063 not support this feature.");
        return this;
    }

    /**
     * The flag is ignored; only a warning is logged.
     */
    @Override
    public IReactInstanceManagerBuilder setRequireActivity(boolean enable) {
        ReactApiLog.w(TAG, "setRequireActivity: 063 not support this feature.");
        return this;
    }

    @Override
    public IReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        ReactApiLog.d(TAG, "setUseDeveloperSupport: " + useDeveloperSupport);
        mBuilder.setUseDeveloperSupport(useDeveloperSupport);
        return this;
    }
}
