package com.dalveren.app.dre

import com.dalveren.app.apm.ApmManager

/** Reports failures of the DRE home pieces to the app's exception reporter. */
object DREExceptionReporter {
    @JvmStatic
    fun onException(e: Throwable) {
        ApmManager.exceptionReporter().report(e)
    }
}
