package com.dalveren.app.apm

class ApmHelper private constructor() {
    fun reportException(e: Throwable) {
        ApmManager.exceptionReporter().report(e)
    }

    companion object {
        private val INSTANCE = ApmHelper()

        @JvmStatic
        fun get(): ApmHelper = INSTANCE
    }
}
