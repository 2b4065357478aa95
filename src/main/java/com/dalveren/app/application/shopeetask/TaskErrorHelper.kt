package com.dalveren.app.application.shopeetask

import com.dalveren.app.dre.DREExceptionReporter

object TaskErrorHelper {
    @JvmStatic
    fun report(tag: String, e: Throwable, reporter: DREExceptionReporter) {
        reporter.onException(RuntimeException(tag, e))
    }
}
