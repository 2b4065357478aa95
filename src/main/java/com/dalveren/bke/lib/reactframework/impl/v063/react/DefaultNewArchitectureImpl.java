/*
 * Stands in for new-architecture configuration on a React Native line without it: each setter and
 * the loader only write an info log, each flag query logs and returns false, and both factory
 * getters log and return null. Only the dynamic library name holds state, in one field that the
 * setter updates and the getter reads. Callers can run the same configuration sequence as on
 * versions that support the new architecture, but none of those settings take effect.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react;

import android.text.TextUtils;

import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.IDefaultNewArchitecture;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;

public class DefaultNewArchitectureImpl implements IDefaultNewArchitecture {
    private static final String TAG = "DefaultNewArchitectureImpl063";

    /**
     * Default name returned until setDynamicLibraryName receives a non-empty value.
     */
    private String mDynamicLibraryName = "SDBReactNativeSpec";

    @Override
    public void configJSIModuleSpec(IReactInstanceManager manager) {
        ReactApiLog.i(TAG, "configJSIModuleSpec: 063 do not support new architecture");
    }

    @Override
    public String getDynamicLibraryName() {
        return mDynamicLibraryName;
    }

    @Override
    public Object getJSIModulePackage() {
        ReactApiLog.i(TAG, "getJSIModulePackage: 063 do not support new architecture");
        // Callers must handle null here, since no JSI module package is produced.
        return null;
    }

    @Override
    public Object getReactPackageTurboModuleManagerDelegateBuilder() {
        ReactApiLog.i(TAG, "getReactPackageTurboModuleManagerDelegateBuilder: 063 do not support new architecture");
        return null;
    }

    @Override
    public boolean isBridgelessEnabled() {
        ReactApiLog.i(TAG, "isBridgelessEnabled: 063 do not support new architecture");
        return false;
    }

    @Override
    public boolean isFabricEnabled() {
        // Each flag getter returns false whatever the matching setter was given, since the setters
        // store nothing.
        ReactApiLog.i(TAG, "isFabricEnabled: 063 do not support new architecture");
        return false;
    }

    @Override
    public boolean isRnPageFabricSwitchDefaultValue() {
        ReactApiLog.i(TAG, "isRnPageFabricSwitchDefaultValue: 063 do not support new architecture");
        return false;
    }

    @Override
    public boolean isTurboModulesEnabled() {
        ReactApiLog.i(TAG, "isTurboModulesEnabled: 063 do not support new architecture");
        return false;
    }

    @Override
    public void load(boolean useDeveloperSupport, boolean soLoaderNativeLoadEnabled, boolean canUseCodegenNotInTurboMode, String dynamicLibraryName) {
        ReactApiLog.i(TAG, "load: 063 do not support new architecture");
    }

    @Override
    public void setBridgelessEnabled(boolean bridgelessEnabled) {
        ReactApiLog.i(TAG, "setBridgelessEnabled: 063 do not support new architecture");
    }

    @Override
    public void setDynamicLibraryName(String dynamicLibraryName) {
        // Null or empty names are dropped so the field keeps its last value; for example, setting
        // "Foo" and then "" leaves "Foo".
        if (!TextUtils.isEmpty(dynamicLibraryName)) {
            mDynamicLibraryName = dynamicLibraryName;
        }
    }

    @Override
    public void setEnableEagerRootViewAttachment(boolean isEnabled) {
        ReactApiLog.i(TAG, "setEnableEagerRootViewAttachment: 063 do not support new architecture");
    }

    @Override
    public void setFabricEnabled(boolean fabricEnabled) {
        ReactApiLog.i(TAG, "setFabricEnabled: 063 do not support new architecture");
    }

    @Override
    public void setRnPageFabricSwitchDefaultValue(boolean enable) {
        ReactApiLog.i(TAG, "setRnPageFabricSwitchDefaultValue: 063 do not support new architecture");
    }

    @Override
    public void setTurboModulesEnabled(boolean turboModulesEnabled) {
        ReactApiLog.i(TAG, "setTurboModulesEnabled: 063 do not support new architecture");
    }

}
