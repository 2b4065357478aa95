package com.dalveren.luban.api.nonfatal

/** Reports caught exceptions. */
interface NonFatalModuleApi {
    enum class NonFatalType { DEFAULT, CRITICAL }

    fun report(t: Throwable, type: NonFatalType, extra: Map<String, String>, info: String?)

    fun report(t: Throwable)
}
