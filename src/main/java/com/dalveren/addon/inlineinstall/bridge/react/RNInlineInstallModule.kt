/*
 * Exposes inline install to JavaScript as the React module GAInlineInstall. Its single bridge
 * method does its work on the UI thread. It checks the caller's tag and decodes the JSON payload
 * into an InlineInstallRequest. It then calls the helper's inline install service with the current
 * activity and resolves the promise with whatever result install returns. initHelper builds the
 * helper from the injected DeviceScreenProvider.
 */
package com.dalveren.addon.inlineinstall.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.inlineinstall.DeviceScreenProvider
import com.dalveren.addon.inlineinstall.proto.InlineInstallRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNInlineInstallModule.MODULE_NAME)
class RNInlineInstallModule(
    reactContext: CompatReactContext,
    private val deviceScreenProvider: DeviceScreenProvider
) : CompatReactBaseModule<InlineInstallModule>(reactContext) {

    @ReactMethod
    fun triggerInlineInstall(tag: Int, payload: String, promise: Promise) {
        // The tag check and payload decoding both happen inside this UI-thread task, not on the
        // bridge thread that invoked the method.
        UiThreadUtil.runOnUiThread {
            val cmd = PromiseResolver(promise)
            if (isMatchingReactTag(tag)) {
                try {
                    val data: InlineInstallRequest = GsonHolder.JsonHelper.fromJson(payload, InlineInstallRequest::class.java)

                    // Install runs in a second UI-thread task with its own catch. If the helper or
                    // activity is missing, the !! operators throw, and the promise resolves an
                    // error carrying the exception message or an empty string.
                    UiThreadUtil.runOnUiThread {
                        try {
                            cmd.resolve(helper!!.inlineInstallService.install(currentActivity!!, data))
                        } catch (ex: Exception) {
                            cmd.resolve(CommonResult.error(ex.message ?: ""))
                        }
                    }
                } catch (ex: Exception) {
                    cmd.resolve(CommonResult.error(ex.message ?: ""))
                }
            } else {
                // A tag mismatch resolves unknownError here, not the screen-not-on-top error the
                // other modules use.
                cmd.resolve(CommonResult.unknownError())
            }
        }
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun initHelper(reactHost: IReactHost?): InlineInstallModule {
        return InlineInstallModule(deviceScreenProvider)
    }

    companion object {
        const val MODULE_NAME = "GAInlineInstall"
    }
}
