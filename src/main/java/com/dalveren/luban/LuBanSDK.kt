package com.dalveren.luban

import android.util.Log

/**
 * The APM SDK's entry point as the app calls it. The APM modules that upload reports are not in
 * the build, so non-fatal exceptions, logs and custom events go to the Android log.
 */
object LuBanSDK {
    @JvmStatic
    fun nonFatal(): NonFatal = NonFatal

    @JvmStatic
    fun log(): LogApi = LogApi

    @JvmStatic
    fun customEvent(): CustomEvents = CustomEvents

    object NonFatal {
        fun reportException(t: Throwable) {
            Log.w("LuBanSDK", "non-fatal exception", t)
        }
    }

    object LogApi {
        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
        }
    }

    object CustomEvents {
        /** A new event of the type; null for a type below 1. */
        fun newEvent(type: Int): CustomEvent? = if (type > 0) CustomEvent(type) else null
    }

    class CustomEvent(val type: Int) {
        val dimensions = ArrayList<String>()
        val values = ArrayList<Double>()

        fun putDimensions(list: List<String>) {
            dimensions.addAll(list)
        }

        fun putValues(list: List<Double>) {
            values.addAll(list)
        }

        fun report() {
            Log.i("LuBanSDK", "custom event $type dimensions=$dimensions values=$values")
        }
    }
}
