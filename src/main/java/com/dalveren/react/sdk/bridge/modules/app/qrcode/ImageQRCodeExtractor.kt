package com.dalveren.react.sdk.bridge.modules.app.qrcode

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorResponse
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        try {
            val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
            resolver.resolve(DataResponse.success(QRCodeExtractorResponse(result.text)))
        } catch (e: ReaderException) {
            resolver.resolve(DataResponse.error("no QR code"))
        }
    }
}
