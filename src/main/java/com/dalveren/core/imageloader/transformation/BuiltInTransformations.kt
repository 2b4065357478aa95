package com.dalveren.core.imageloader.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/** Scales to fill the size and crops what overflows. */
object CenterCrop : BitmapTransformation() {
    override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        TransformationUtils.centerCrop(BitmapPoolAdapter(), bitmap, width, height)

    override fun getKey() = "center_crop"
}

/** Scales down, never up, to fit inside the size. */
object CenterInside : BitmapTransformation() {
    override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        TransformationUtils.centerInside(BitmapPoolAdapter(), bitmap, width, height)

    override fun getKey() = "center_inside"
}

/** Scales to fit inside the size, keeping the aspect ratio. */
object FitCenter : BitmapTransformation() {
    override fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        TransformationUtils.fitCenter(BitmapPoolAdapter(), bitmap, width, height)

    override fun getKey() = "fit_center"
}
