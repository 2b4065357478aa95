package com.dalveren.app.react.pagetrack

import com.dalveren.app.stability.RemoteConfigs

/** Whether RN page tracks are saved (a debug switch, off unless set). */
object TrackRecordSettings {
    @JvmStatic
    fun isEnabled(): Boolean = RemoteConfigs.isEnabled("rntrack_record", "rntrack")
}
