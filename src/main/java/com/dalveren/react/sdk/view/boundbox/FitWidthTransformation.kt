/*
 * Scales a bitmap to the requested width while keeping its aspect ratio, and returns it unchanged
 * when the requested size is not positive.
 */
package com.dalveren.react.sdk.view.boundbox

import android.graphics.Bitmap
import com.dalveren.core.imageloader.transformation.BitmapTransformation

class FitWidthTransformation : BitmapTransformation() {
    override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        if (width <= 0 || height <= 0) {
            return bitmap
        }
        val targetWidth = width
        // Height follows the width ratio, so a 400x300 bitmap asked for width 800 becomes 800x600.
        val targetHeight = (width.toFloat() / bitmap.width * bitmap.height).toInt()
        return if (bitmap.width != targetWidth || bitmap.height != height) {
            Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        } else {
            bitmap
        }
    }

    override fun getKey(): String = FitWidthTransformation::class.java.name
}
