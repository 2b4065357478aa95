package com.dalveren.luban.report

import com.dalveren.luban.common.reporter.ReportStatus
import java.util.concurrent.ConcurrentHashMap

/** The state of one report file in this run: prepared, then sent or failed, with the answer. */
class ReportRecord private constructor(val filePath: String, val type: ReportType, val eventUUID: String) {
    @Volatile
    var state: String = "new"
        private set

    @Volatile
    var responseInfo: String = ""
        private set

    fun markPrepared() {
        state = "prepared"
    }

    fun markResult(status: ReportStatus, responseInfo: String, scene: String) {
        state = "${status.name.lowercase()}@$scene"
        this.responseInfo = responseInfo
    }

    companion object {
        private val records = ConcurrentHashMap<String, ReportRecord>()

        @JvmStatic
        fun of(filePath: String, type: ReportType, eventUUID: String): ReportRecord =
            records.getOrPut("$type/$eventUUID") { ReportRecord(filePath, type, eventUUID) }

        @JvmStatic
        fun find(type: ReportType, eventUUID: String): ReportRecord? = records["$type/$eventUUID"]
    }
}
