package com.dalveren.core.imageloader

import android.widget.ImageView
import com.dalveren.core.imageloader.target.Target
import com.dalveren.core.imageloader.transformation.BitmapTransformation

/** Builds a [Request] and hands it to the engine at [into]. */
class RequestBuilder<TranscodeType> internal constructor(
    private var request: Request<TranscodeType>,
    private val engine: LoaderEngine
) : BaseRequestOptions<RequestBuilder<TranscodeType>>() {

    fun load(source: Any?) = apply { request = request.copy(originalSource = source, finalSource = source) }

    fun override(width: Int, height: Int) = apply { request = request.copy(overrideWidth = width, overrideHeight = height) }

    fun centerCrop() = apply { request = request.copy(scaleType = ImageScaleType.CENTER_CROP) }

    fun centerInside() = apply { request = request.copy(scaleType = ImageScaleType.CENTER_INSIDE) }

    fun decodeFormat(format: DecodeFormat) = apply { request = request.copy(decodeFormat = format) }

    fun skipMemoryCache(skip: Boolean) = apply { request = request.copy(skipMemoryCache = skip) }

    fun dontAnimate() = apply { request = request.copy(dontAnimate = true) }

    override fun transform(transformation: BitmapTransformation) =
        apply { request = request.copy(transformations = request.transformations.orEmpty() + transformation) }

    fun into(view: ImageView) = engine.load(view, request)

    fun into(target: Target<TranscodeType>) = engine.load(target, request)
}
