package com.dalveren.friends

/** Hears how a friends call ended: onSuccess with or without its payload, or onFailed with the message. */
interface ResultListener<T> {
    fun onSuccess() {
    }

    /** A listener that takes no payload hears onSuccess(). */
    fun onSuccess(data: T) = onSuccess()

    fun onFailed(data: String)
}
