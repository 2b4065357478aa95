package com.dalveren.leego.js.core.engine.jsc.jni

import com.dalveren.leego.js.core.engine.JSContext
import com.dalveren.leego.js.core.exception.ExceptionCallback
import java.util.concurrent.ConcurrentHashMap

/** Where the JS errors of each context go, and the bundle text added to their reports. */
object DREException {

    class ExtraInfo(val extra: String)

    private val callbacks = ConcurrentHashMap<Long, ExceptionCallback>()
    private val extraInfo = ConcurrentHashMap<Long, () -> String>()

    @JvmStatic
    fun addJSContextExceptionCallback(context: JSContext, callback: ExceptionCallback) {
        callbacks[context.identify] = callback
    }

    @JvmStatic
    fun removeJSContextExceptionCallback(context: JSContext) {
        callbacks.remove(context.identify)
        extraInfo.remove(context.identify)
    }

    @JvmStatic
    fun setExtraInfo(identify: Long, provider: () -> String) {
        extraInfo[identify] = provider
    }

    @JvmStatic
    fun getExtraInfo(identify: Long): ExtraInfo? = extraInfo[identify]?.let { ExtraInfo(it()) }

    /** Hands a JS error of context {@code identify} to its callback. */
    @JvmStatic
    fun report(identify: Long, e: Exception) {
        callbacks[identify]?.onException(e)
    }
}
