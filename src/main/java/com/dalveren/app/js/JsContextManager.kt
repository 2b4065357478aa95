package com.dalveren.app.js

import java.util.concurrent.ConcurrentHashMap

/** Values that the app shares with its JS pages (screen width, ...). */
class JsContextManager private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun putValue(key: String, value: Any) {
        values[key] = value
    }

    fun getValue(key: String): Any? = values[key]

    companion object {
        private val INSTANCE = JsContextManager()

        @JvmStatic
        fun getInstance(): JsContextManager = INSTANCE
    }
}
