/*
 * Exposes QR code extraction to the rendering engine under the name DREQRExtractor. The JSON
 * argument is parsed with Gson into a QRCodeExtractorRequest, which is passed with a promise
 * resolver to the IQRCodeModuleProvider that the service router returns, and that provider settles
 * the result.
 */
package com.dalveren.app.bridges.dre.qrcode

import com.dalveren.app.container.dre.adapter.DrePromiseAdapter
import com.dalveren.core.servicerouter.ServiceRouter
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
class DREQRCodeExtractor(context: InstantModuleContext) : DREQRExtractorSpec(context) {

    override fun extractQRCode(json: String?, promise: DREPromise?) {
        // Null, empty or malformed input resolves with an error response. If no provider is
        // registered, the promise is left unsettled.
        val request = if (json.isNullOrEmpty()) null else try {
            GsonUtil.GSON.fromJson(json, QRCodeExtractorRequest::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // This also covers Gson returning null for the literal text null, which passes the empty
        // check above.
        if (request == null) {
            PromiseResolver(DrePromiseAdapter(promise)).resolve(DataResponse.error("invalid request"))
            return
        }
        // Each path wraps the same promise in its own adapter and resolver.
        ServiceRouter.instance.get(IQRCodeModuleProvider::class.java)?.extractQRCode(
            request,
            PromiseResolver(DrePromiseAdapter(promise))
        )
    }
}
