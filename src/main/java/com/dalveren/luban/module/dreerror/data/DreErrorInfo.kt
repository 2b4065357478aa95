/*
 * Wraps a raw JSON string as a LubanInfo for the DRE error upload. The string is sent unchanged as
 * the JSON payload, and no protobuf or LubanData form is produced. The data counts as HTTP data
 * only when Gson can parse the string, and reportUrl picks a test or live endpoint from the
 * ContextHolder flags.
 */
package com.dalveren.luban.module.dreerror.data

import com.google.gson.Gson
import com.dalveren.luban.common.model.LubanData
import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.model.common.DataOuterClass
import com.dalveren.luban.common.utils.context.ContextHolder

class DreErrorInfo(private val portalInfo: String) : LubanInfo {
    override suspend fun getJsonData(): String {
        return mapToJsonData()
    }

    override suspend fun getPbData(): DataOuterClass.Data? {
        return mapToPbData()
    }

    override fun isHTTPData(): Boolean {
        return portalInfo.isJsonStrValid()
    }

    override fun isPbData(): Boolean = false

    override suspend fun mapToJsonData(): String {
        return portalInfo
    }

    override suspend fun mapToPbData(): DataOuterClass.Data? {
        return null
    }

    override fun getData(): LubanData? {
        return null
    }

    /**
     * Example: isLiveEnv true gives the live URL, false gives the test URL, and null leaves the
     * choice to isTestEnv.
     */
    override fun reportUrl(): String {
        val isLiveEnv = ContextHolder.isLiveEnv
        // without an explicit environment flag, fall back to the test flag
        val useTestEnv = if (isLiveEnv == null) ContextHolder.isTestEnv else isLiveEnv == false
        return if (useTestEnv) "https://dre-report.test.example/dre-receiver/api/v1/receiver/dre/android/signature" else "https://dre-report.example/dre-receiver/api/v1/receiver/dre/android/signature"
    }

    override fun taskName(): String = "DRE_ERROR"

    /**
     * Parsing into Any accepts any well-formed JSON value, whether object, array or primitive; an
     * exception from Gson turns into false.
     */
    private fun String.isJsonStrValid(): Boolean {
        var jsonValid = false
        try {
            Gson().fromJson(this, Any::class.java)
            jsonValid = true
        } catch (e: Exception) {
            // not valid JSON
        }
        return jsonValid
    }

    override fun onPreReport() {
        super.onPreReport()
    }
}
