package com.dalveren.luban.common.model

import com.dalveren.luban.common.model.common.DataOuterClass

/** One report as a reporter sends it: its JSON (or binary) body, its URL and its task. */
interface LubanInfo {
    suspend fun getJsonData(): String

    suspend fun getPbData(): DataOuterClass.Data?

    fun isHTTPData(): Boolean

    fun isPbData(): Boolean

    suspend fun mapToJsonData(): String

    suspend fun mapToPbData(): DataOuterClass.Data?

    fun getData(): LubanData?

    fun reportUrl(): String

    fun taskName(): String

    fun onPreReport() {}
}
