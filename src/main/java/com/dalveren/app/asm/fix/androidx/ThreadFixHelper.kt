package com.dalveren.app.asm.fix.androidx

import com.dalveren.app.stability.RemoteConfigs

/**
 * Threads that SDK pools make for the app: with the switch on, each is set as the platform's own
 * factory sets its threads (not a daemon, normal priority), whatever the thread that made it was.
 */
object ThreadFixHelper {
    @JvmStatic
    fun isEnabled(): Boolean = RemoteConfigs.isEnabled("android_thread_fix", "shopee_performance-android")

    @JvmStatic
    fun fixThread(thread: Thread?) {
        if (thread == null) return
        if (thread.isDaemon) thread.isDaemon = false
        if (thread.priority != Thread.NORM_PRIORITY) thread.priority = Thread.NORM_PRIORITY
    }
}
