/*
 * Exposes the device screen helper to JavaScript as the GADeviceScreen module. Each bridge method
 * moves to the UI thread, because window flags and attributes are changed there. It then checks
 * the react tag, decodes the JSON payload with Gson, and passes the current activity to the
 * helper. A tag that isMatchingReactTag rejects resolves an error instead. The promise is settled
 * inside the posted block, after the bridge call itself has returned.
 */
package com.dalveren.react.sdk.bridge.modules.ui.devicescreen

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.navigator.ResponseData
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenAutoLockData
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenBrightnessData
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = DeviceScreenModule.NAME)
open class DeviceScreenModule(reactContext: ReactApplicationContext) :
    ReactBaseModule<DeviceScreenHelper>(reactContext) {

    override fun getName() = NAME

    override fun initHelper(host: IReactHost?) = DeviceScreenHelper()

    @ReactMethod
    open fun enabledAutoLock(reactTag: Int, json: String, promise: Promise) {
        // The PromiseResolver wraps the bridge promise so the helper can resolve a typed
        // DataResponse.
        UiThreadUtil.runOnUiThread {
            val resolver = PromiseResolver<DataResponse<ResponseData>>(promise)

            if (isMatchingReactTag(reactTag)) {
                // Gson returns null for an empty json string, and the helper then resolves an
                // error when its !! on data throws.
                val data = GsonUtil.GSON.fromJson(json, DeviceScreenAutoLockData::class.java)
                helper?.enableAutoLock(currentActivity, data, resolver)
            } else {
                promise.resolve(DataResponse.error().toJson())
            }
        }
    }

    @ReactMethod
    open fun setBrightness(reactTag: Int, json: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val resolver = PromiseResolver<DataResponse<ResponseData>>(promise)

            if (isMatchingReactTag(reactTag)) {
                val data = GsonUtil.GSON.fromJson(json, DeviceScreenBrightnessData::class.java)
                helper?.setBrightness(currentActivity, data, resolver)
            } else {
                resolver.resolve(DataResponse.error())
            }
        }
    }

    @ReactMethod
    open fun resetBrightness(reactTag: Int, json: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val resolver = PromiseResolver<DataResponse<ResponseData>>(promise)

            if (isMatchingReactTag(reactTag)) {
                helper?.resetBrightness(currentActivity, resolver)
            } else {
                resolver.resolve(DataResponse.error())
            }
        }
    }

    companion object {
        const val NAME = "GADeviceScreen"
    }
}
