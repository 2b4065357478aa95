package com.dalveren.luban.common.reporter

import com.dalveren.luban.common.model.LubanInfo

/** Sends one report. */
interface Reporter {
    suspend fun report(info: LubanInfo): ReportResult
}

class ReportResult(val status: ReportStatus, val responseInfo: String)
