package com.dalveren.app.commonbiz.baseui.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * The barcode scanner of the base UI: it has the camera take a picture (the system camera app)
 * and reads the barcode or QR code in it (ZXing). It closes with RESULT_OK and the code's text in
 * the extra "result", or RESULT_CANCELED when the picture was not taken or holds no code.
 */
class BarcodeScanActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICTURE) return
        @Suppress("DEPRECATION")
        val picture = data?.extras?.get("data") as? Bitmap
        val text = if (resultCode == RESULT_OK && picture != null) decode(picture) else null
        if (text == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, text))
        }
        finish()
    }

    companion object {
        const val EXTRA_RESULT = "result"
        private const val REQUEST_PICTURE = 1

        /** The text of the barcode in the picture (of the given format, else of any), or null when it holds none. */
        @JvmStatic
        @JvmOverloads
        fun decode(picture: Bitmap, format: BarcodeFormat? = null): String? {
            val pixels = IntArray(picture.width * picture.height)
            picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
            val source = RGBLuminanceSource(picture.width, picture.height, pixels)
            return try {
                val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.TRY_HARDER to true)
                if (format != null) hints[DecodeHintType.POSSIBLE_FORMATS] = listOf(format)
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), hints).text
            } catch (e: NotFoundException) {
                null
            }
        }
    }
}
