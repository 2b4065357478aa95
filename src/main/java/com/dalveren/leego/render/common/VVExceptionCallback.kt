package com.dalveren.leego.render.common

/** Receives the exceptions of the render side. */
fun interface VVExceptionCallback {
    fun onException(e: Exception)
}
