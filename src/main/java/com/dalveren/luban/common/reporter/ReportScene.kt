package com.dalveren.luban.common.reporter

/** When a report goes out: as the event happens, or left over from an earlier run. */
enum class ReportScene(val value: String) {
    RUNTIME("runtime"),
    EXISTS("exists"),
}
