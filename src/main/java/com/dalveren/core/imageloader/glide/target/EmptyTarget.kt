package com.dalveren.core.imageloader.glide.target

import com.dalveren.core.imageloader.target.Target

/** What a preload that could not start returns: it receives nothing. */
class EmptyTarget<T> : Target<T>() {
    override fun onResourceReady(resource: T) {
    }
}
