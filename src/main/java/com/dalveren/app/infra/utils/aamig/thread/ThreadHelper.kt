package com.dalveren.app.infra.utils.aamig.thread

import org.androidannotations.api.BackgroundExecutor

/** Runs work off the calling thread, on the app's background executor. */
object ThreadHelper {
    @JvmStatic
    fun execute(runnable: Runnable) {
        BackgroundExecutor.execute(runnable)
    }
}
