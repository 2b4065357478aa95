package com.dalveren.core.imageloader

import com.dalveren.core.imageloader.transformation.BitmapTransformation

/** The options of an image request that every request type shares; each returns the request. */
abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    abstract fun transform(transformation: BitmapTransformation): T
}
