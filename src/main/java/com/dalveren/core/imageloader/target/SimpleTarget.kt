package com.dalveren.core.imageloader.target

import android.graphics.drawable.Drawable

/** Receives a loaded image, or hears that the load failed. */
abstract class SimpleTarget<T> {
    abstract fun onResourceReady(resource: T)

    open fun onLoadFailed(error: Drawable?) {
    }
}
