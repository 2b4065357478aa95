package com.dalveren.app.asm.anr.threadpool

import android.os.Handler
import android.os.HandlerThread
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.LaunchTaskConfig

/** One background thread for launch work that must stay off the main thread. */
object AnrThreadPool {
    private val thread by lazy { HandlerThread("anr-pool").apply { start() } }

    @JvmStatic
    val handler: Handler by lazy { Handler(thread.looper) }

    @JvmStatic
    fun isEnabled(): Boolean = LaunchTaskConfig.from(ShopeeApplication.get()).getBoolean("anr_thread_pool", false)

    @JvmStatic
    fun isHandlerReady(): Boolean = thread.looper != null
}
