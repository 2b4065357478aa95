package com.dalveren.addons.ssplivenesschecksdk

import com.dalveren.addons.ssplivenesschecksdk.react.SPPLivenessCheckViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The liveness check's view (SPPLivenessCheckViewManager) for React pages. */
class LivenessCheckSDKReactPackage(private val addon: LivenessCheckSDKAddon) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(SPPLivenessCheckViewManager(reactContext))
}
