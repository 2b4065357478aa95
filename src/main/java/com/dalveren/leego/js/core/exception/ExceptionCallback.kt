package com.dalveren.leego.js.core.exception

/** Receives the exceptions of a JS context or of the SDK's own threads. */
fun interface ExceptionCallback {
    fun onException(e: Throwable)
}
