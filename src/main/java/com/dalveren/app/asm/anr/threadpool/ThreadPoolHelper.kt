package com.dalveren.app.asm.anr.threadpool

import android.os.Handler
import android.os.HandlerThread
import com.dalveren.app.application.ShopeeApplication

/**
 * One shared background thread for short bridge work, on when the toggle "anr_shared_handler" is
 * on; else callers use the background executor.
 */
object ThreadPoolHelper {
    @JvmStatic
    val handlerThread: HandlerThread by lazy { HandlerThread("app-shared-handler").apply { start() } }

    @JvmStatic
    val handler: Handler by lazy { Handler(handlerThread.looper) }

    @JvmStatic
    fun isEnabled(): Boolean =
        ShopeeApplication.get()?.appComponent?.featureToggleManager()?.isEnabled("anr_shared_handler") ?: false

    @JvmStatic
    fun isHandlerReady(): Boolean = handlerThread.looper != null
}
