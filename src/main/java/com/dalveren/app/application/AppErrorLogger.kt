package com.dalveren.app.application

import android.util.Log
import com.dalveren.app.apm.ApmHelper

/** Errors that the app caught and goes on after: logged and reported to the APM. */
object AppErrorLogger {
    @JvmStatic
    fun logError(source: Any?, error: Throwable) {
        Log.e("AppErrorLogger", "error in ${source?.javaClass?.name}", error)
        ApmHelper.getInstance().reportException(error)
    }
}
