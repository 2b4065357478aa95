package com.dalveren.addons.sspauthsdk

import com.facebook.react.ReactPackage
import com.ixbevo.addons.common.sdkinfo.RNSppSdkInfoNativeModule
import com.ixbevo.addons.common.sdkinfo.SPPUserInfoModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The auth add-on's React modules: the SDK's info (SPPSDKInfo) and the user's account (SPPUserInfo). */
class AuthSDKReactPackage(private val addon: AuthSDKAddon) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNSppSdkInfoNativeModule(reactContext), SPPUserInfoModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
