/*
 * Exposes QR code extraction to script by parsing a JSON request and passing it to the injected
 * IQRCodeModuleProvider. The provider settles the promise later through a PromiseResolver that
 * wraps a PromiseAdapter. Every path that does not reach the provider falls through to one shared
 * error resolution at the end of the method.
 */
package com.dalveren.app.dre.instantmodule

import com.dalveren.app.dre.instantmodule.adapter.PromiseAdapter
import com.dalveren.leego.annotation.InstantModuleComponent
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.DREQRExtractorSpec
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.react.sdk.bridge.modules.app.qrcode.IQRCodeModuleProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.util.GsonUtil
import com.google.gson.JsonParseException

@InstantModuleComponent("DREQRExtractor")
class DREQRCodeExtractor(
    instantModuleContext: InstantModuleContext?,
    val implementation: IQRCodeModuleProvider,
) : DREQRExtractorSpec(instantModuleContext) {

    /**
     * Null, empty or malformed args resolve with an error without calling the provider. Otherwise
     * the provider settles the promise through the adapter, not this method.
     */
    override fun extractQRCode(args: String?, promise: DREPromise?) {
        args?.let {
            if (args.isNotEmpty()) {
                val request = try {
                    // Only JsonParseException is caught here, so any other exception from Gson
                    // propagates to the caller and leaves the promise unsettled. Whitespace-only
                    // args make Gson return null, which the null check below handles.
                    GsonUtil.GSON.fromJson(args, QRCodeExtractorRequest::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                if (request != null) {
                    implementation.extractQRCode(request, PromiseResolver(PromiseAdapter(promise)))
                    // The early return makes sure the promise is settled only once, by the
                    // provider, and never also by the fallback error below.
                    return
                }
            }
        }
        PromiseResolver(PromiseAdapter(promise)).resolve(DataResponse.error("invalid request"))
    }
}
