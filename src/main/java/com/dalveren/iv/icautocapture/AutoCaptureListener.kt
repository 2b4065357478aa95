package com.dalveren.iv.icautocapture

import android.graphics.Bitmap

/**
 * What AutoCaptureProcessor reports while it looks for an ID card in the camera frames. onResult
 * ends a capture (7: the native detector could not be loaded); the others are progress hints.
 */
interface AutoCaptureListener {
    fun onResult(resultCode: Int)

    fun onCornerChange(corners: IntArray) {}

    fun onDetectQRCodeInfo(info: String) {}

    fun onFlashStateChange(enabled: Boolean) {}

    fun onInfo(info: String) {}

    fun onPreviewImageChange(bitmap: Bitmap?) {}
}
