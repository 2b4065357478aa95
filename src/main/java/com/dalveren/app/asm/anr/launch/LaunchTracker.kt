package com.dalveren.app.asm.anr.launch

import android.os.SystemClock

/** Marks of the launcher's own start. */
object LaunchTracker {
    @JvmStatic
    var proxyAttachTime = 0L

    @JvmStatic
    fun onProxyAttach() {
        proxyAttachTime = SystemClock.uptimeMillis()
    }

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
