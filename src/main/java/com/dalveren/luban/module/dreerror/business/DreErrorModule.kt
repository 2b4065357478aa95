/*
 * Connects DRE (script engine) error reports to the portal module framework. Incoming JSON becomes
 * a DreErrorInfo, files live in a "dre_error" cache directory, and uploads go through the shared
 * HTTP reporter. Each file's prepare step and upload result are written to ReportRecord under the
 * DRE_ERROR type and its event UUID. collectAndReport sends each error type to
 * DreErrorReporter.report with that type's own DreConfig switches and sample rates. taskFactories
 * registers one task factory per type, each gated by its own toggle and CCMS config.
 */
package com.dalveren.luban.module.dreerror.business

import com.garena.reactpush.util.DreConfig
import com.dalveren.luban.api.dreerror.DreErrorModuleApi
import com.dalveren.luban.base.filecache.extension.FileExtensions
import com.dalveren.luban.base.filecache.service.FileCacheDir
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.strategy.FileCacheStrategies
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfigManager
import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.reporter.ReportScene
import com.dalveren.luban.common.reporter.ReportStatus
import com.dalveren.luban.common.reporter.Reporter
import com.dalveren.luban.common.toggle.LubanToggles
import com.dalveren.luban.module.dreerror.business.criticalnonfatal.DreCriticalNonfatalTaskFactory
import com.dalveren.luban.module.dreerror.business.error.DreErrorTaskFactory
import com.dalveren.luban.module.dreerror.business.nonfatal.DreNonfatalTaskFactory
import com.dalveren.luban.module.dreerror.data.DreErrorInfo
import com.dalveren.luban.module.portal.PortalModule
import com.dalveren.luban.module.task.TaskFactory
import com.dalveren.luban.report.ReportRecord
import com.dalveren.luban.report.ReportType
import com.dalveren.luban.report.reporter_http.HttpReporter
import java.io.File
import java.util.concurrent.locks.Lock

class DreErrorModule : PortalModule(), DreErrorModuleApi {

    companion object {
        private const val FILE_DIR = "dre_error"
        private const val TAG = "DRE_ERROR_Module"
    }

    override fun canReport(): Boolean = true

    override fun createInfo(json: String): LubanInfo = DreErrorInfo(json)

    override fun createExtraInfo(): LubanInfo? = null

    /**
     * Returns the inherited fileMgr rather than calling fileCacheDir, so this method does not
     * create or resolve a directory itself.
     */
    override fun cacheDir(): FileCacheDir {
        return fileMgr
    }

    /**
     * Resolves the "dre_error" directory with the default strategy on every call and creates its
     * root folder when absent, so callers can write into it straight away.
     */
    override fun fileCacheDir(): FileCacheDir {
        return FileCacheService.getDir(FILE_DIR, FileCacheStrategies.defaultStrategy())
            .also { FileExtensions.mkdirsIfNeeded(it.rootDir()) }
    }

    override fun fileLock(): Lock {
        return fileLock
    }

    /**
     * No secondary reporter is supplied for any event, file or build; reporter() is the only
     * reporter this module configures.
     */
    override fun extraReporter(
        eventUUID: String,
        file: File,
        appVersion: String,
        buildUuid: String
    ): Reporter? {
        return null
    }

    override fun isExtractEventUuid(): Boolean = true

    /**
     * Any failure while recording is logged and swallowed, so this hook never throws to the upload
     * code that calls it.
     */
    override fun onPrepareReportFile(filePath: String, eventUUID: String) {
        try {
            ReportRecord.of(filePath, ReportType.DRE_ERROR, eventUUID).markPrepared()
        } catch (e: Throwable) {
            LLog.error(TAG, e)
        }
    }

    override fun onReportFileResult(
        filePath: String,
        status: ReportStatus,
        responseInfo: String,
        scene: String,
        eventUUID: String
    ) {
        // Stores status, response text and scene under the same file, DRE_ERROR type and UUID key
        // that onPrepareReportFile marked as prepared, and swallows errors the same way.
        try {
            ReportRecord.of(filePath, ReportType.DRE_ERROR, eventUUID).markResult(status, responseInfo, scene)
        } catch (e: Throwable) {
            LLog.error(TAG, e)
        }
    }

    /**
     * Each value is whatever needUpload returns for one type's upload switch, enable switch and
     * upload sample rate. The keys are the fixed labels DreError, DreNonfatal and
     * DreCriticalNonfatal, so callers can read each type by name.
     */
    override fun reportDreAttributeInfo(): Map<String, Int> {
        val dreEnableErrorUpload =
            DreErrorReporter.needUpload(DreConfig.errorUploadEnabled, DreConfig.errorEnabled, DreConfig.errorUploadSampleRate)
        val dreEnableNonfatalUpload =
            DreErrorReporter.needUpload(DreConfig.nonfatalUploadEnabled, DreConfig.nonfatalEnabled, DreConfig.nonfatalUploadSampleRate)
        val dreEnableCriticalNonfatalUpload =
            DreErrorReporter.needUpload(DreConfig.criticalNonfatalUploadEnabled, DreConfig.criticalNonfatalEnabled, DreConfig.criticalNonfatalUploadSampleRate)
        val result = mutableMapOf<String, Int>()
        result["DreError"] = dreEnableErrorUpload
        result["DreNonfatal"] = dreEnableNonfatalUpload
        result["DreCriticalNonfatal"] = dreEnableCriticalNonfatalUpload
        return result
    }

    /**
     * Delegates to the inherited reportAllExistsData, which handles files already on disk.
     */
    override suspend fun reportExistsData() {
        reportAllExistsData()
    }

    override fun reporter(): Reporter {
        return HttpReporter.instance
    }

    /**
     * Builds the list in a fixed order: error, nonfatal, critical nonfatal. Each factory gets its
     * own LubanToggles flag and matching CCMS config, so one type can be turned off without
     * affecting the others.
     */
    override fun taskFactories(): List<TaskFactory> {
        val tasks = mutableListOf<TaskFactory>()
        tasks.add(
            DreErrorTaskFactory(
                LubanToggles.dreErrorEnabled,
                CcmsConfigManager.dreErrorConfig()
            )
        )
        tasks.add(
            DreNonfatalTaskFactory(
                LubanToggles.dreNonfatalEnabled,
                CcmsConfigManager.dreNonfatalConfig()
            )
        )
        tasks.add(
            DreCriticalNonfatalTaskFactory(
                LubanToggles.dreCriticalNonfatalEnabled,
                CcmsConfigManager.dreCriticalNonfatalConfig()
            )
        )
        return tasks
    }

    override fun install() {
        LLog.debug(TAG, "DreErrorModule install")
    }

    override fun collectAndReport(
        dreErrorData: String,
        dreBundleVersion: String,
        dreBundleName: String,
        dreEngineVersion: String,
        dreErrorType: DreErrorModuleApi.DreErrorType
    ) {
        // Every branch joins the type's enable and upload switches with AND and passes separate
        // collection and upload sample rates. Example: errorEnabled true and errorUploadEnabled
        // false pass false for ERROR, while both rates are still supplied.
        when (dreErrorType) {
            DreErrorModuleApi.DreErrorType.ERROR -> {
                DreErrorReporter.report(
                    dreErrorData,
                    dreBundleVersion,
                    dreBundleName,
                    dreEngineVersion,
                    dreErrorType,
                    DreConfig.errorEnabled && DreConfig.errorUploadEnabled,
                    DreConfig.errorSampleRate, DreConfig.errorUploadSampleRate
                )
            }
            DreErrorModuleApi.DreErrorType.NONFATAL -> {
                DreErrorReporter.report(
                    dreErrorData,
                    dreBundleVersion,
                    dreBundleName,
                    dreEngineVersion,
                    dreErrorType,
                    DreConfig.nonfatalEnabled && DreConfig.nonfatalUploadEnabled,
                    DreConfig.nonfatalSampleRate, DreConfig.nonfatalUploadSampleRate
                )
            }
            DreErrorModuleApi.DreErrorType.CRITICAL_NONFATAL -> {
                DreErrorReporter.report(
                    dreErrorData,
                    dreBundleVersion,
                    dreBundleName,
                    dreEngineVersion,
                    dreErrorType,
                    DreConfig.criticalNonfatalEnabled && DreConfig.criticalNonfatalUploadEnabled,
                    DreConfig.criticalNonfatalSampleRate, DreConfig.criticalNonfatalUploadSampleRate
                )
            }
        }
    }

    /**
     * Uploads one file with the RUNTIME scene value through the inherited reportData; a null file
     * is passed on unchanged.
     */
    override fun reportDreErrorData(file: File?, eventUUID: String) {
        reportData(file, ReportScene.RUNTIME.value, eventUUID)
    }

}
