package com.dalveren.core.imageloader.glide.delegate

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.dalveren.core.imageloader.transformation.BitmapTransformation
import java.security.MessageDigest

/** A project transformation as Glide runs it, cached under its key. */
class BitmapTransformationDelegate(private val transformation: BitmapTransformation) :
    com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        transformation.transform(toTransform, outWidth, outHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(transformation.getKey().toByteArray())
    }

    override fun equals(other: Any?) =
        other is BitmapTransformationDelegate && other.transformation.getKey() == transformation.getKey()

    override fun hashCode() = transformation.getKey().hashCode()
}
