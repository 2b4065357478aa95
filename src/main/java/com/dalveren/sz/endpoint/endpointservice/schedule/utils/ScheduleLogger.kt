package com.dalveren.sz.endpoint.endpointservice.schedule.utils

import android.util.Log

object ScheduleLogger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
