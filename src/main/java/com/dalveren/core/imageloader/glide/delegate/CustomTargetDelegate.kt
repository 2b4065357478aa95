package com.dalveren.core.imageloader.glide.delegate

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalveren.core.imageloader.target.Target

/**
 * Glide's side of a project target: hands each result on and tags the target with its running
 * request ("glide_request"), which a target that replaces it takes over.
 */
class CustomTargetDelegate<T>(private val target: Target<T>, private val onRequestEnd: () -> Unit) : CustomTarget<T>() {
    override fun onLoadStarted(placeholder: Drawable?) {
        target.setTag("glide_request", request)
        target.onLoadStarted(placeholder)
    }

    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        target.onResourceReady(resource)
        onRequestEnd()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = target.onLoadFailed(errorDrawable)

    override fun onLoadCleared(placeholder: Drawable?) = target.onLoadCleared(placeholder)
}
