package com.dalveren.core.imageloader.glide

import com.bumptech.glide.RequestManager
import com.dalveren.core.imageloader.target.Target
import com.bumptech.glide.request.target.Target as GlideTarget

/** The target of a preload: nothing is shown; clearing it cancels the load. */
class TargetCancellable<T>(private val glideTarget: GlideTarget<T>) : Target<T>() {
    override fun onResourceReady(resource: T) {
    }

    fun cancel(requestManager: RequestManager) = requestManager.clear(glideTarget)
}
