package com.dalveren.bke.lib.reactframework.api.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDefaultHardwareBackBtnHandler;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDevBundleDownloadListener;
import com.dalveren.bke.lib.reactframework.api.callbacks.IExecutorSupplier;
import com.dalveren.bke.lib.reactframework.api.callbacks.IJSExceptionHandler;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManagerBuilder;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;
import java.util.List;
import java.util.Map;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReactInstanceManagerBuilder {
    IReactInstanceManagerBuilder addMainReactPackage(Context context, @NonNull IExecutorSupplier executorSupplier);
    IReactInstanceManagerBuilder addPackages(@NonNull List packages);
    IReactInstanceManager build();
    IReactInstanceManagerBuilder setApplication(Application application);
    IReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName);
    IReactInstanceManagerBuilder setCurrentActivity(Activity activity);
    IReactInstanceManagerBuilder setCustomPackagerCommandHandlers(Map customPackagerCommandHandlers);
    IReactInstanceManagerBuilder setCustomisedTurboModuleManagerDelegateBuilder(Object customisedTurboModuleManagerDelegateBuilder);
    IReactInstanceManagerBuilder setDefaultHardwareBackBtnHandler(@NonNull IDefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler);
    IReactInstanceManagerBuilder setDevBundleDownloadListener(@NonNull IDevBundleDownloadListener listener);
    IReactInstanceManagerBuilder setDevLoadingViewManager(Object devLoadingViewManager);
    IReactInstanceManagerBuilder setHermesExecutorFactory();
    IReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState);
    IReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile);
    IReactInstanceManagerBuilder setJSExceptionHandler(@NonNull IJSExceptionHandler jsExceptionHandler);
    IReactInstanceManagerBuilder setJSIModulesPackage(Object jsiModulesPackage);
    IReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath);
    IReactInstanceManagerBuilder setJavaScriptExecutorFactory();
    IReactInstanceManagerBuilder setLazyViewManagersEnabled(boolean lazyViewManagersEnabled);
    IReactInstanceManagerBuilder setMinNumShakes(int minNumShakes);
    IReactInstanceManagerBuilder setMinTimeLeftInFrameForNonBatchedOperationMs(int minTimeLeftInFrameForNonBatchedOperationMs);
    IReactInstanceManagerBuilder setReactPackageTurboModuleManagerDelegateBuilder();
    IReactInstanceManagerBuilder setRequireActivity(boolean enable);
    IReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport);
}
