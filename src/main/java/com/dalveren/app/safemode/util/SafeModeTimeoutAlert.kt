package com.dalveren.app.safemode.util

import android.os.Handler
import android.os.Looper

object SafeModeTimeoutAlert {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Home was closed by safe mode: the safe mode start follows after a short wait. */
    @JvmStatic
    fun startHomeSafeModeRunnable() {
        handler.postDelayed({ SafeModeLauncher.launch() }, 3000L)
    }
}
