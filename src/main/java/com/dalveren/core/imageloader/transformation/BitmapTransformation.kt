package com.dalveren.core.imageloader.transformation

import android.graphics.Bitmap

/** Changes a loaded bitmap before it is shown; the key names the change in the image cache. */
abstract class BitmapTransformation {
    /** [width] x [height]: the size that the request asked for. */
    abstract fun transform(bitmap: Bitmap, width: Int, height: Int): Bitmap

    abstract fun getKey(): String
}
