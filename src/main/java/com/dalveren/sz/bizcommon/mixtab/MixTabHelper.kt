package com.dalveren.sz.bizcommon.mixtab

/**
 * The home's mixed video tab. The home in this build shows no such tab, so nothing waits for one:
 * a task is never held back (false) and its caller goes on without the delay.
 */
object MixTabHelper {
    @JvmStatic
    fun delayUntilReady(task: Runnable): Boolean = false
}
