package com.dalveren.luban

import android.util.Log

/**
 * The APM SDK's entry point as the app calls it. The APM modules that upload reports are not in
 * the build, so a non-fatal exception goes to the log.
 */
object LuBanSDK {
    @JvmStatic
    fun nonFatal(): NonFatal = NonFatal

    object NonFatal {
        fun reportException(t: Throwable) {
            Log.w("LuBanSDK", "non-fatal exception", t)
        }
    }
}
