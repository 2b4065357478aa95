package com.dalveren.bke.lib.reactframework.api.react;

import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IDefaultNewArchitecture {
    void configJSIModuleSpec(IReactInstanceManager manager);
    String getDynamicLibraryName();
    Object getJSIModulePackage();
    Object getReactPackageTurboModuleManagerDelegateBuilder();
    boolean isBridgelessEnabled();
    boolean isFabricEnabled();
    boolean isRnPageFabricSwitchDefaultValue();
    boolean isTurboModulesEnabled();
    void load(boolean useDeveloperSupport, boolean soLoaderNativeLoadEnabled, boolean canUseCodegenNotInTurboMode, String dynamicLibraryName);
    void setBridgelessEnabled(boolean bridgelessEnabled);
    void setDynamicLibraryName(String dynamicLibraryName);
    void setEnableEagerRootViewAttachment(boolean isEnabled);
    void setFabricEnabled(boolean fabricEnabled);
    void setRnPageFabricSwitchDefaultValue(boolean enable);
    void setTurboModulesEnabled(boolean turboModulesEnabled);
}
