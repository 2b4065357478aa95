package com.dalveren.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Dims a picture that holds a QR code under a dark layer, so it is not scanned from a thumbnail. */
class QrMaskTransformation(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        canvas.drawColor(MASK_COLOR)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is QrMaskTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "com.dalveren.app.util.QrMaskTransformation"
        private val MASK_COLOR = Color.argb(0x99, 0, 0, 0)
    }
}
