package com.dalveren.app.asm.anr.threadpool

import android.os.Handler
import android.os.HandlerThread

/** The ANR guard for thread pools: when on, tasks are handed to pools from a helper thread. */
object AnrThreadPoolConfig {
    @Volatile
    var enabled = false

    @Volatile
    var asyncEnabled = false

    val handler: Handler by lazy { Handler(HandlerThread("AnrThreadPool").apply { start() }.looper) }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun isAsyncEnabled(): Boolean = asyncEnabled
}
