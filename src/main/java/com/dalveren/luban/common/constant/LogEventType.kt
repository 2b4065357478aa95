package com.dalveren.luban.common.constant

/** The kind of an APM event, as written into its report. */
enum class LogEventType(val value: String) {
    NON_FATAL("non_fatal"),
    NON_FATAL_CRITICAL("non_fatal_critical"),
}
