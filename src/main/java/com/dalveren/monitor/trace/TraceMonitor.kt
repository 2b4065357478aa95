package com.dalveren.monitor.trace

import android.os.Trace

/** The APM's method traces, as system trace sections named by class and method. */
object TraceMonitor {
    @JvmStatic
    fun begin(method: String, className: String, desc: String) {
        Trace.beginSection("${className.substringAfterLast('/')}.$method".take(127))
    }

    @JvmStatic
    fun end(method: String, className: String, desc: String) {
        Trace.endSection()
    }
}
