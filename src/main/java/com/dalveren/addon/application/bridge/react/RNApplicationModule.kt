/*
 * Exposes app and device information, plus device checks, to React Native JavaScript under the
 * module name "GAApplication", handing every request to the injected ApplicationProvider. Static
 * values are gathered once into the constants map, and the remaining methods answer through a
 * Promise wrapped in a PromiseResolver. Most results are wrapped in CommonResult.success, but the
 * root check resolves a bare JailbreakCheckResult. The advertising ID arrives asynchronously
 * through a provider callback.
 */
package com.dalveren.addon.application.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.application.ApplicationProvider
import com.dalveren.addon.application.proto.AdvertisingIdCallback
import com.dalveren.addon.application.proto.AdvertisingIdInfo
import com.dalveren.addon.application.proto.ElapsedTimeResult
import com.dalveren.addon.application.proto.EmulatorCheckResult
import com.dalveren.addon.application.proto.JailbreakCheckResult
import com.dalveren.addon.common.CommonResult
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = RNApplicationModule.NAME)
class RNApplicationModule(
        context: ReactApplicationContext,
        private val provider: ApplicationProvider
) : ReactContextBaseJavaModule(context) {

    /**
     * Adapts the provider's AdvertisingIdCallback to the waiting promise, passing along whatever
     * CommonResult the provider delivers, success or not, unchanged.
     */
    private class PromiseResolverCallback(
            private val resolver: PromiseResolver<CommonResult<AdvertisingIdInfo>>
    ) : AdvertisingIdCallback {
        override fun onResult(result: CommonResult<AdvertisingIdInfo>) {
            resolver.resolve(result)
        }
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * React Native exports this map to JavaScript as static module constants, so values are read
     * from provider.appInfo at that point and not refreshed per call. The JS-facing keys, such as
     * "appDeviceID" and "appOSVersion", differ in spelling from the Kotlin properties and must
     * stay as written. Values may be null.
     */
    override fun getConstants(): Map<String, Any?> {
        val appInfo = provider.appInfo
        return hashMapOf<String, Any?>(
                "appVersion" to appInfo.appVersion,
                "appDeviceID" to appInfo.appDeviceId,
                "appDeviceFingerprint" to appInfo.appDeviceFingerprint,
                "appEnvironment" to appInfo.appEnvironment,
                "appCountry" to appInfo.appCountry,
                "appLanguage" to appInfo.appLanguage,
                "appOSVersion" to appInfo.appOsVersion,
                "appDeviceName" to appInfo.appDeviceName,
                "customWebServer" to appInfo.customWebServer,
                "brand" to appInfo.brand,
                "model" to appInfo.model,
                "isInternalBuild" to appInfo.isInternalBuild,
                "appsFlyerDeviceID" to appInfo.appsFlyerDeviceId,
                "deviceRamSize" to appInfo.deviceRamSize,
                "sdkVersion" to appInfo.sdkVersion,
                "clientName" to appInfo.clientName,
                "appType" to appInfo.appType,
                "isFirstLaunch" to appInfo.isFirstLaunch,
                "openGLVersion" to appInfo.openGlVersion
        )
    }

    @ReactMethod
    fun getElapsedTimeSinceBoot(promise: Promise) {
        // Always resolves as success, passing the provider's elapsed time through as given.
        val resolver = PromiseResolver<CommonResult<ElapsedTimeResult>>(promise)
        resolver.resolve(CommonResult.success(ElapsedTimeResult(provider.elapsedTimeSinceBoot)))
    }

    @ReactMethod
    fun restartApp() {
        // Takes no promise, so JavaScript receives no completion or error signal from this call.
        provider.restartApp()
    }

    @ReactMethod
    fun is3mu1at0r(className: String?, promise: Promise) {
        // Runs the provider check with the application context rather than an activity, and always
        // wraps the boolean in a successful CommonResult.
        val resolver = PromiseResolver<CommonResult<EmulatorCheckResult>>(promise)
        resolver.resolve(CommonResult.success(
                EmulatorCheckResult(provider.is3mu1at0r(reactApplicationContext.applicationContext))
        ))
    }

    @ReactMethod
    fun getJai1br3akOrR00ted(promise: Promise) {
        // Unlike the other methods, this resolves the result type directly without a CommonResult
        // wrapper, mapping the boolean to 1 or 0; for example, a true result resolves
        // JailbreakCheckResult(1).
        val resolver = PromiseResolver<JailbreakCheckResult>(promise)
        val result = provider.getJai1br3akOrR00ted(reactApplicationContext.applicationContext)
        resolver.resolve(JailbreakCheckResult(if (result) 1 else 0))
    }

    @ReactMethod
    fun getAdvertisingId(className: String?, promise: Promise) {
        // Returns right after handing the callback to the provider; the promise settles only when
        // the provider calls onResult, and stays pending if it never does.
        val resolver = PromiseResolver<CommonResult<AdvertisingIdInfo>>(promise)
        provider.getAdvertisingId(
                reactApplicationContext.applicationContext,
                PromiseResolverCallback(resolver)
        )
    }

    companion object {
        const val NAME = "GAApplication"
    }
}
