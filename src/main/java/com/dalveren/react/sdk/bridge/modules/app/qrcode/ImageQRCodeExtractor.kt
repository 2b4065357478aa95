package com.dalveren.react.sdk.bridge.modules.app.qrcode

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorResponse
import com.dalveren.app.commonbiz.baseui.scan.BarcodeScanActivity
import com.google.zxing.BarcodeFormat
import java.io.File

/**
 * The app's QR code extractor (registered at start for GAQRCodeExtractor and DREQRExtractor):
 * reads the QR code in the request's picture with ZXing and answers its text, or an error when
 * the picture can't be read or holds no QR code.
 */
class ImageQRCodeExtractor(private val context: Context) : IQRCodeModuleProvider {

    override fun extractQRCode(request: QRCodeExtractorRequest, resolver: PromiseResolver<Any?>) {
        val image = request.image
        val bitmap = try {
            val uri = Uri.parse(image.orEmpty())
            when {
                image.isNullOrEmpty() -> null
                uri.scheme == "content" || uri.scheme == "file" ->
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                else -> File(image).takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            resolver.resolve(DataResponse.error("image not readable"))
            return
        }
        val text = BarcodeScanActivity.decode(bitmap, BarcodeFormat.QR_CODE)
        resolver.resolve(if (text == null) DataResponse.error("no QR code") else DataResponse.success(QRCodeExtractorResponse(text)))
    }
}
