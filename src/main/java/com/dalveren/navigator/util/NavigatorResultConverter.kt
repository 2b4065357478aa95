package com.dalveren.navigator.util

/** Turns a result for JS into its JSON text (the navigator's converter). */
object NavigatorResultConverter {
    fun convert(result: Any?): String = com.dalveren.navigator.NavigatorResultConverter.convert(result)
}
