package com.dalveren.core.imageloader.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** Shows what is loaded in an image view; the engine sets the view, this hears the result. */
open class ImageViewTarget(private val view: ImageView) : Target<Drawable>() {
    fun getView(): ImageView = view

    override fun onResourceReady(resource: Drawable) {
    }
}
