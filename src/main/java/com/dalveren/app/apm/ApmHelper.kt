package com.dalveren.app.apm

import android.util.Log

class ApmHelper private constructor() {
    private val pageIdProvider = PageIdProvider()

    fun getPageIdProvider(): PageIdProvider = pageIdProvider

    fun reportException(e: Throwable) {
        ApmManager.exceptionReporter().report(e)
    }

    companion object {
        private val INSTANCE = ApmHelper()
        private val pageMonitor = PageMonitor()

        @JvmStatic
        fun get(): ApmHelper = INSTANCE

        @JvmStatic
        fun getInstance(): ApmHelper = INSTANCE

        /** The page in front; ShopeeApplication registers it for the activities' lifecycles. */
        @JvmStatic
        fun getPageMonitor(): PageMonitor = pageMonitor

        /** A line for the APM log. */
        @JvmStatic
        fun logAptlog(message: String) {
            Log.i("Aptlog", message)
        }
    }
}
