/*
 * Exposes one JavaScript-callable method. It parses a JSON string into an UploadDeviceInfoRequest
 * and hands it, with the promise wrapped in a PromiseResolver, to the injected implementation.
 */
package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = UploadDeviceInfoModule.NAME)
class UploadDeviceInfoModule(
    context: ReactApplicationContext,
    val implementation: IUploadDeviceInfoProvider
) : ReactContextBaseJavaModule(context) {

    companion object {
        /**
         * The name JavaScript uses to reach this module; both the annotation and getName use it.
         */
        const val NAME = "GADeviceInfo"
    }

    @ReactMethod
    fun uploadDeviceInfo(json: String, promise: Promise) {
        // Gson throws on malformed JSON, so the exception leaves this method before the
        // implementation is called, and the promise is not settled here.
        val request = GsonUtil.GSON.fromJson(json, UploadDeviceInfoRequest::class.java)
        implementation.uploadDeviceInfo(request, PromiseResolver(promise))
    }

    override fun getName(): String {
        return NAME
    }
}
