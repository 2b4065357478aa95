package com.dalveren.app.apm

import android.util.Log

/** The app's performance and error reports; written to the log, the place this build reports to. */
class ApmManager private constructor() {

    class Event(private val id: Int) {
        private val fields = ArrayList<Any?>()
        fun addString(value: String?): Event = apply { fields.add(value) }
        fun addNumber(value: Number): Event = apply { fields.add(value) }
        fun report() {
            Log.i("Apm", "event $id $fields")
        }
    }

    class CustomReporter {
        fun newEvent(id: Int): Event = Event(id)
    }

    class ExceptionReporter {
        fun report(e: Throwable) {
            Log.w("Apm", "exception", e)
        }

        fun reportWithCode(e: Throwable, code: String, extra: Map<String, Any?>) {
            Log.w("Apm", "exception $code $extra", e)
        }
    }

    private val customReporter = CustomReporter()

    fun customReporter(): CustomReporter = customReporter

    companion object {
        private val INSTANCE = ApmManager()
        private val exceptionReporter = ExceptionReporter()

        @JvmStatic
        fun get(): ApmManager = INSTANCE

        @JvmStatic
        fun exceptionReporter(): ExceptionReporter = exceptionReporter
    }
}
