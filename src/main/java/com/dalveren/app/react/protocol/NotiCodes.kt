package com.dalveren.app.react.protocol

/** The notification codes that a page registers for: {"notiCodes": [...]}. */
class NotiCodes(val notiCodes: List<Int>? = null)

/** The notification task names that a page registers for: {"notiTaskNames": [...]}. */
class NotiTaskNames(private val notiTaskNames: List<String>? = null) {
    fun getNotiTaskNames(): List<String>? = notiTaskNames
}
