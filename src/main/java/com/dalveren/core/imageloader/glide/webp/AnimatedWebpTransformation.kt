package com.dalveren.core.imageloader.glide.webp

import com.bumptech.glide.RequestBuilder

/**
 * The transformations of animated WebP frames. Applied only where an animated WebP decoder is
 * registered (GlideFactory.animatedWebpRegistered), which the served Glide has not: nothing to add.
 */
object AnimatedWebpTransformation {
    @JvmStatic
    fun <T> applyTo(builder: RequestBuilder<T>): RequestBuilder<T> = builder
}
