package com.dalveren.app.ui.notification.utils

import com.dalveren.app.apm.ApmHelper

/** Reports the notification screens' errors to the APM. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Exception) = ApmHelper.get().reportException(e)
}
