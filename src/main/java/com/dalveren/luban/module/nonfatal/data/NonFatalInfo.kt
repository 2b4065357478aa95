package com.dalveren.luban.module.nonfatal.data

import com.dalveren.luban.common.constant.LogEventType
import com.dalveren.luban.common.model.LubanData
import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.model.common.DataOuterClass
import com.dalveren.luban.common.utils.context.ContextHolder
import com.google.gson.JsonParser

/** A non-fatal report as written by reportThrowable: sent as its JSON. */
class NonFatalInfo(private val json: String) : LubanInfo {
    /** Whether the report is of a critical non-fatal. */
    val isCriticalNonFatal: Boolean by lazy {
        try {
            JsonParser.parseString(json).asJsonObject.get("event_type")?.asString == LogEventType.NON_FATAL_CRITICAL.value
        } catch (t: Throwable) {
            false
        }
    }

    override suspend fun getJsonData(): String = mapToJsonData()

    override suspend fun getPbData(): DataOuterClass.Data? = null

    override fun isHTTPData(): Boolean = true

    override fun isPbData(): Boolean = false

    override suspend fun mapToJsonData(): String = json

    override suspend fun mapToPbData(): DataOuterClass.Data? = null

    override fun getData(): LubanData? = null

    override fun reportUrl(): String =
        if (ContextHolder.useTestEnv()) {
            "https://apm-report.test.example/apm-receiver/api/v1/receiver/nonfatal/android"
        } else {
            "https://apm-report.example/apm-receiver/api/v1/receiver/nonfatal/android"
        }

    override fun taskName(): String = "NON_FATAL"
}
