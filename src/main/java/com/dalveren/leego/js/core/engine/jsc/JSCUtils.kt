package com.dalveren.leego.js.core.engine.jsc

/** Helpers for values that come back from JS. */
object JSCUtils {
    /** Lets go of a value; a JS object is only held by its JSCValue, so dropping it is enough. */
    @JvmStatic
    fun release(value: Any?) {
        (value as? JSCValue)?.attachExecutor(JSThreadManager.DEFAULT_JS_EXECUTOR)
    }
}
