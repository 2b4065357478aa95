/*
 * Exposes extractQRCode to JavaScript. A JSON payload is parsed into a QRCodeExtractorRequest and
 * passed, with a PromiseResolver, to the injected provider, which then settles the promise. An
 * empty, null or unparseable payload resolves an "invalid request" error.
 */
package com.dalveren.react.sdk.bridge.modules.app.qrcode

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.util.GsonUtil
import com.google.gson.JsonParseException

@ReactModule(name = QRCodeModule.NAME)
class QRCodeModule(val reactContext: ReactApplicationContext,
                          val implementation: IQRCodeModuleProvider)
    : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = NAME
    @ReactMethod
    fun extractQRCode(json: String?, promise: Promise) {
        // Only a non-empty payload that parses is forwarded; anything else, a null string
        // arriving from JS included, resolves with an error response.
        if (json?.isNotEmpty() == true) {
            val request = try {
                // Only JsonParseException is caught here. Gson's syntax errors extend it, so
                // malformed text yields null here instead of throwing.
                GsonUtil.GSON.fromJson(json, QRCodeExtractorRequest::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // Gson also returns null for the literal text null, and that case takes the same error
            // path.
            if (request != null) {
                implementation.extractQRCode(request, PromiseResolver(promise))
                // Returning here keeps the promise from also being resolved with the error below,
                // so it is settled once.
                return
            }
        }
        PromiseResolver(promise).resolve(DataResponse.error("invalid request"))
    }

    companion object {
        const val NAME = "GAQRCodeExtractor"
    }
}
