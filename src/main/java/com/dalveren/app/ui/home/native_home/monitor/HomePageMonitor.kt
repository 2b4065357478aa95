package com.dalveren.app.ui.home.native_home.monitor

/** The home page's load record, reported when home stops. */
class HomePageMonitor {
    class Record(val pageName: String, val startTime: Long) {
        var endTime = startTime
    }

    var record: Record? = null

    fun start(pageName: String) {
        record = Record(pageName, System.currentTimeMillis())
    }

    fun end() {
        record?.endTime = System.currentTimeMillis()
    }
}
