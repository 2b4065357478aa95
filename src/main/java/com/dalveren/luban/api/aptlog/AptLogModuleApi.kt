package com.dalveren.luban.api.aptlog

/** The APM log module: uploads the app log for an event, at the given sample rate. */
interface AptLogModuleApi {
    fun handleLogTask(type: AptLogTaskType, rate: Int, attrs: Map<String, Any?>)
}
