package com.dalveren.luban.module.cpu.business

import android.os.SystemClock
import android.util.Log

/** The APM's CPU check of a runnable: logs one that took more than a frame of thread CPU time. */
object CpuAsmEntry {
    private const val SLOW_MS = 16L

    @JvmStatic
    fun asmRunnableEntry(startThreadTimeMs: Long, name: String) {
        val cpu = SystemClock.currentThreadTimeMillis() - startThreadTimeMs
        if (cpu > SLOW_MS) Log.w("LuBanCpu", "$name took ${cpu}ms of CPU")
    }
}
