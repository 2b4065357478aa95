package com.dalveren.leego.js.core.engine.jsc.jni

import java.util.concurrent.Executor

/** The executor that the engine's modules post to: a plain hand-on to the thread's executor. */
class DREScheduler(private val executor: Executor) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}
