package com.dalveren.app.apm.launch

class TraceMethodLaunchInfo private constructor() {
    /** Set once the first React home load has been traced. */
    @JvmField
    var hasTracedRnLoad = false

    companion object {
        private val INSTANCE = TraceMethodLaunchInfo()

        @JvmStatic
        fun getInstance(): TraceMethodLaunchInfo = INSTANCE
    }
}
