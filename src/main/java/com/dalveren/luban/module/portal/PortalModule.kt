package com.dalveren.luban.module.portal

import com.dalveren.luban.base.filecache.service.FileCacheDir
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.reporter.ReportResult
import com.dalveren.luban.common.reporter.ReportScene
import com.dalveren.luban.common.reporter.ReportStatus
import com.dalveren.luban.common.reporter.Reporter
import com.dalveren.luban.module.LubanModule
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A module whose events are written as JSON files into its file cache and then sent by its
 * reporter; a file is deleted once it is sent, so what failed goes out again at the next start.
 */
abstract class PortalModule : LubanModule {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val fileLock: Lock = ReentrantLock()

    /** The module's cache folder, looked up again on each use. */
    val fileMgr: FileCacheDir
        get() = fileCacheDir()

    abstract fun reporter(): Reporter

    abstract fun canReport(): Boolean

    abstract fun createInfo(json: String): LubanInfo

    abstract fun createExtraInfo(): LubanInfo?

    abstract fun extraReporter(eventUUID: String, file: File, appVersion: String, buildUuid: String): Reporter?

    abstract fun fileCacheDir(): FileCacheDir

    open fun cacheDir(): FileCacheDir = fileMgr

    open fun fileLock(): Lock = fileLock

    open fun isExtractEventUuid(): Boolean = false

    open fun onPrepareReportFile(filePath: String, eventUUID: String) {}

    open fun onReportFileResult(filePath: String, status: ReportStatus, responseInfo: String, scene: String, eventUUID: String) {}

    open suspend fun reportExistsData() {}

    open suspend fun onReportSucceed(eventInfo: LubanInfo) {}

    fun launchReportExistsData() {
        scope.launch { reportExistsData() }
    }

    /** Sends one report file in the background; a null file is ignored. */
    fun reportData(file: File?, scene: String, eventUUID: String) {
        if (file == null) return
        scope.launch { reportFile(file, scene, eventUUID) }
    }

    /** Sends every file left in the cache folder. */
    suspend fun reportAllExistsData() {
        for (file in fileMgr.listFiles()) {
            reportFile(file, ReportScene.EXISTS.value, file.nameWithoutExtension)
        }
    }

    /** The event's "event_uuid", or "" when its JSON has none. */
    suspend fun getEventId(info: LubanInfo): String =
        try {
            JsonParser.parseString(info.getJsonData()).asJsonObject.get("event_uuid")?.asString.orEmpty()
        } catch (t: Throwable) {
            ""
        }

    private suspend fun reportFile(file: File, scene: String, eventUUID: String) {
        if (!canReport()) return
        val lock = fileLock()
        val json = lock.withLock { if (file.exists()) file.readText() else null } ?: return
        val info = createInfo(json)
        onPrepareReportFile(file.path, eventUUID)
        info.onPreReport()
        val result =
            try {
                reporter().report(info)
            } catch (t: Throwable) {
                LLog.e("PortalModule", "report ${info.taskName()} failed: $t")
                ReportResult(ReportStatus.FAILED, t.toString())
            }
        onReportFileResult(file.path, result.status, result.responseInfo, scene, eventUUID)
        if (result.status == ReportStatus.SUCCESS) {
            lock.withLock { file.delete() }
            onReportSucceed(info)
        }
    }
}
