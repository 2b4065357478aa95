package com.dalveren.core.imageloader.target

import android.graphics.drawable.Drawable

/**
 * Receives what an image request loads. Tags carry the engine's state for this target (its
 * running request).
 */
abstract class Target<T> {
    private val tags = HashMap<String, Any?>()

    abstract fun onResourceReady(resource: T)

    open fun onLoadStarted(placeholder: Drawable?) {
    }

    open fun onLoadFailed(error: Drawable?) {
    }

    open fun onLoadCleared(placeholder: Drawable?) {
    }

    /** A target that this one replaces: its running request is taken over. */
    open fun getOldTarget(): Target<*>? = null

    fun getTag(key: String): Any? = tags[key]

    fun setTag(key: String, value: Any?) {
        tags[key] = value
    }
}
