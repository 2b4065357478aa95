package com.dalveren.luban.report

import com.dalveren.luban.common.reporter.ReportStatus

/**
 * The bookkeeping step DreErrorModule calls when a report file is prepared and when its result
 * comes back; nothing in the app reads a report's state, so marking keeps none.
 */
@Suppress("UNUSED_PARAMETER")
class ReportRecord private constructor() {
    fun markPrepared() {}

    fun markResult(status: ReportStatus, responseInfo: String, scene: String) {}

    companion object {
        @JvmStatic
        fun of(filePath: String, type: ReportType, eventUUID: String): ReportRecord = ReportRecord()
    }
}
