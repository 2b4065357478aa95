package com.dalveren.app.asm.anr.threadpool

import com.dalveren.app.apm.ApmManager

object AnrTasks {
    /** Runs a task and reports what it throws instead of ending the pool's thread. */
    class WrappedRunnable(private val task: Runnable) : Runnable {
        override fun run() {
            try {
                task.run()
            } catch (e: Throwable) {
                ApmManager.exceptionReporter().report(e)
            }
        }
    }
}
