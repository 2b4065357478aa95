package com.dalveren.luban.module.fps.data

import com.dalveren.luban.common.model.LubanData
import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.model.common.DataOuterClass
import com.dalveren.luban.common.utils.context.ContextHolder
import com.google.gson.Gson

/** One FPS sample of a scene: frames, frame rate and dropped frames over its duration. */
data class FpsInfo(
    val scene: String,
    val fps: Double,
    val frames: Int,
    val droppedFrames: Int,
    val durationMs: Long,
    val prePageId: String?,
    val scrolling: Boolean,
    val tags: Map<String, String>,
) : LubanInfo {
    override suspend fun getJsonData(): String = mapToJsonData()

    override suspend fun getPbData(): DataOuterClass.Data? = null

    override fun isHTTPData(): Boolean = true

    override fun isPbData(): Boolean = false

    override suspend fun mapToJsonData(): String = Gson().toJson(this)

    override suspend fun mapToPbData(): DataOuterClass.Data? = null

    override fun getData(): LubanData? = null

    override fun reportUrl(): String =
        if (ContextHolder.useTestEnv()) {
            "https://apm-report.test.example/apm-receiver/api/v1/receiver/fps/android"
        } else {
            "https://apm-report.example/apm-receiver/api/v1/receiver/fps/android"
        }

    override fun taskName(): String = "FPS"
}
