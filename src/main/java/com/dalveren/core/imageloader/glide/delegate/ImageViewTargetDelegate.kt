package com.dalveren.core.imageloader.glide.delegate

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition
import com.dalveren.core.imageloader.target.ImageViewTarget

/** Glide's side of an image-view target: shows the image in the view and tells the target. */
class ImageViewTargetDelegate<T>(
    private val target: ImageViewTarget,
    view: ImageView,
    private val onRequestEnd: () -> Unit
) : com.bumptech.glide.request.target.ImageViewTarget<T>(view) {
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        target.setTag("glide_request", request)
    }

    override fun setResource(resource: T?) {
        when (resource) {
            is Bitmap -> view.setImageBitmap(resource)
            is Drawable -> view.setImageDrawable(resource)
            else -> view.setImageDrawable(null)
        }
    }

    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        super.onResourceReady(resource, transition)
        if (resource is Drawable) target.onResourceReady(resource)
        onRequestEnd()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        target.onLoadFailed(errorDrawable)
    }
}
