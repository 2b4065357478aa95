package com.dalveren.leego.js.core.exception

/** An error raised by a bundle's JS, with the bundle named in its message. */
class JSException(message: String?) : RuntimeException(message)
