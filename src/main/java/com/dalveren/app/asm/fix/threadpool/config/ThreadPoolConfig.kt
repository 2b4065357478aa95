package com.dalveren.app.asm.fix.threadpool.config

/** The switch that sends threads the app starts itself to the shared pool of ThreadPoolProvider. */
object ThreadPoolConfig {
    @Volatile
    var enabled = false

    fun isEnabled(): Boolean = enabled
}
