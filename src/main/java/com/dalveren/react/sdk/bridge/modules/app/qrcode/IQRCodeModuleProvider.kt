package com.dalveren.react.sdk.bridge.modules.app.qrcode

import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

/**
 * What GAQRCodeExtractor and DREQRExtractor hand a parsed request to; the host settles the
 * resolver with what it extracted.
 */
interface IQRCodeModuleProvider {
    fun extractQRCode(request: QRCodeExtractorRequest, resolver: PromiseResolver<Any?>)
}
