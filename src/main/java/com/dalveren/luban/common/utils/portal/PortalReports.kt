package com.dalveren.luban.common.utils.portal

import android.util.Log
import com.dalveren.luban.base.filecache.service.FileCacheDir
import com.dalveren.luban.common.constant.LogEventType
import com.dalveren.luban.common.reporter.ReportScene
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.util.UUID
import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock

/** Writes the throwable as a JSON report file into the folder and hands the file to [report]. */
fun reportThrowable(
    t: Throwable,
    type: LogEventType,
    extra: Map<String, String>?,
    info: String?,
    attributeSampled: Boolean,
    lock: Lock,
    dir: FileCacheDir,
    report: (File?, String, String) -> Unit,
) {
    val uuid = UUID.randomUUID().toString()
    val json = JsonObject()
    json.addProperty("event_uuid", uuid)
    json.addProperty("event_type", type.value)
    json.addProperty("time", System.currentTimeMillis())
    json.addProperty("exception", t.javaClass.name)
    json.addProperty("message", t.message)
    json.addProperty("stack", Log.getStackTraceString(t))
    json.addProperty("attribute_sampled", attributeSampled)
    if (info != null) json.addProperty("info", info)
    if (extra != null) json.add("extra", Gson().toJsonTree(extra))
    report(writeReportFile(json, uuid, lock, dir), ReportScene.RUNTIME.value, uuid)
}

/** Writes the report JSON into the folder as "<uuid>.json", under the folder's lock. */
fun writeReportFile(json: JsonObject, uuid: String, lock: Lock, dir: FileCacheDir): File =
    lock.withLock { dir.newFile("$uuid.json").apply { writeText(json.toString()) } }
