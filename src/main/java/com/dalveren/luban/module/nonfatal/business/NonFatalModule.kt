/*
 * Reports non-fatal throwables: each report passes the on/off toggle and a sampling check, then
 * goes to reportThrowable with this module's file lock, file manager and reportData callback.
 * DEFAULT reports are sampled on every call out of 1000. CRITICAL reports either reuse the session
 * roll made once in install() or draw afresh out of 100, depending on a toggle. install() writes
 * the two companion flags that reportInner reads later, so its rolls only apply to reports made
 * after it runs. After a critical report succeeds, onReportSucceed hands a CRITICAL_NONFATAL log
 * task to an AptLogModuleApi service if one can be found.
 */
package com.dalveren.luban.module.nonfatal.business

import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.AptLogTaskType
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi.NonFatalType
import com.dalveren.luban.base.filecache.extension.touchFileOrThrow
import com.dalveren.luban.base.filecache.service.FileCacheService
import com.dalveren.luban.base.filecache.service.FileCacheDir
import com.dalveren.luban.base.filecache.strategy.defaultFileCacheStrategy
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfigManager
import com.dalveren.luban.common.constant.LogEventType
import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.reporter.Reporter
import com.dalveren.luban.common.spear.SpearCollector
import com.dalveren.luban.common.spear.SpearServiceLoader
import com.dalveren.luban.common.toggle.LubanToggles
import com.dalveren.luban.common.utils.context.AppEnv
import com.dalveren.luban.common.utils.portal.reportThrowable
import com.dalveren.luban.module.nonfatal.data.NonFatalInfo
import com.dalveren.luban.module.portal.PortalModule
import com.dalveren.luban.module.task.TaskFactory
import com.dalveren.luban.report.reporter_http.HttpReporter
import java.io.File
import java.util.Random

class NonFatalModule : PortalModule(), NonFatalModuleApi {
    companion object {
        private const val TAG = "NON_FATAL_Module"
        private const val FILE_DIR = "non_fatal"

        // Session-level sampling results, decided once in install()
        private var needReportNonfatalCritical = false
        /**
         * Defaults to true, so critical attributes count as sampled until install() rolls
         * otherwise.
         */
        private var isCriticalAttributeSampled = true
    }

    override fun reporter(): Reporter = HttpReporter

    override fun canReport(): Boolean = LubanToggles.nonFatalEnabled

    override fun createExtraInfo(): LubanInfo? = null

    override fun createInfo(json: String): LubanInfo = NonFatalInfo(json)

    /**
     * Builds a new factory on each call, using the toggle and config values read at that moment.
     */
    override fun taskFactory(): TaskFactory =
        NonFatalTaskFactory(
            LubanToggles.nonFatalEnabled,
            CcmsConfigManager.getAlarmSessionSampleConfig(),
        )

    override fun extraReporter(
        eventUUID: String,
        file: File,
        appVersion: String,
        buildUuid: String,
    ): Reporter? = null

    override fun install() {
        try {
            val sessionConfig = CcmsConfigManager.getAlarmSessionSampleConfig()
            val criticalSampleRate = sessionConfig?.criticalSampleRate ?: 0
            // With criticalSampleRate 30, nextInt(100) yields 0..99 and passes only for 0..29,
            // about 30% of sessions; 100 or more always passes without drawing, and 0, a negative
            // value or a missing config never passes.
            val isNeedReport = criticalSampleRate >= 100 || (criticalSampleRate > 0 && Random().nextInt(100) < criticalSampleRate)
            needReportNonfatalCritical = isNeedReport
            // The miss is only logged when the session toggle is on, because only then does it
            // cause critical reports to be dropped.
            if (!isNeedReport && LubanToggles.criticalSessionSample) {
                LLog.e("TaskManager", "Nonfatal_critical use session sample, not hit sample")
            }
            val attributeConfig = CcmsConfigManager.getAlarmSessionSampleConfig()
            // A missing config defaults to 100 here, so attributes are sampled, whereas a missing
            // critical sample rate above defaults to 0 and blocks reports.
            val criticalAttributeRate = attributeConfig?.criticalAttributeRate ?: 100
            isCriticalAttributeSampled =
                criticalAttributeRate >= 100 || (criticalAttributeRate > 0 && Random().nextInt(100) < criticalAttributeRate)
        } catch (t: Throwable) {
            // On any failure, each flag keeps its previous value (its default on first install),
            // and the exception does not escape.
            t.printStackTrace()
        }
    }

    override suspend fun reportExistsData() {
        reportAllExistsData()
    }

    override suspend fun onReportSucceed(eventInfo: LubanInfo) {
        // Only a successful critical NonFatalInfo triggers a log task; all other events return at
        // once.
        if (eventInfo !is NonFatalInfo || !eventInfo.isCriticalNonFatal) return
        val sessionConfig = CcmsConfigManager.getAlarmSessionSampleConfig()
        // A missing config sends rate 0 to handleLogTask.
        val rate = sessionConfig?.criticalLogRate ?: 0
        val attrMap = mutableMapOf<String, Any?>()
        attrMap["event_uuid"] = getEventId(eventInfo)
        // Look up the deployed service first, then fall back to the registered factory
        var service: Any? =
            try {
                SpearServiceLoader.load(AptLogModuleApi::class.java)
            } catch (e: Throwable) {
                null
            }
        if (service == null) {
            service =
                if (AppEnv.isDebug) {
                    SpearCollector.serviceFactories[AptLogModuleApi::class.java]?.invoke() as? AptLogModuleApi
                        ?: throw RuntimeException(
                            "get " + AptLogModuleApi::class.java.simpleName +
                                " before init, please check your init logic, and ensure deploy by reflect in SpearCollector",
                        )
                } else {
                    try {
                        SpearCollector.serviceFactories[AptLogModuleApi::class.java]?.invoke() as? AptLogModuleApi
                    } catch (e: Throwable) {
                        null
                    }
                }
        }
        (service as AptLogModuleApi?)?.handleLogTask(AptLogTaskType.CRITICAL_NONFATAL, rate, attrMap)
    }

    override fun fileCacheDir(): FileCacheDir {
        val fileCacheDir =
            FileCacheService.obtainFileCacheRootDir(
                FILE_DIR,
                defaultFileCacheStrategy(),
            )
        // The lock file is created before the directory is returned, so callers can rely on its
        // path existing.
        touchFileOrThrow(fileCacheDir.getLockFilePath())
        return fileCacheDir
    }

    override fun report(
        t: Throwable,
        type: NonFatalType,
        extra: Map<String, String>,
        info: String?,
    ) {
        reportInner(t, type, extra, info)
    }

    override fun report(t: Throwable) {
        // This overload always uses DEFAULT with no extras, so it goes through the per-mille
        // sampling.
        reportInner(t, NonFatalType.DEFAULT, null, null)
    }

    private fun reportInner(
        t: Throwable,
        type: NonFatalType,
        extraInfo: Map<String, String>?,
        info: String?,
    ) {
        // The toggle is checked before any random draw, so a disabled module consumes no sampling.
        if (!LubanToggles.nonFatalEnabled) {
            LLog.d(TAG, "drop non fatal info because of toggle is off")
            return
        }
        if (type == NonFatalType.DEFAULT) {
            val config = NonFatalConfig.sampleRate
            // The rate is per mille: with sampleRate 5, only nextInt(1000) results 0..4 pass,
            // about 0.5% of calls; 1000 or more always passes.
            if (!(config >= 1000 || (config > 0 && Random().nextInt(1000) < config))) {
                LLog.d(TAG, "drop non fatal info because of sample rate ${NonFatalConfig.sampleRate}/1000")
                return
            }
        } else if (type == NonFatalType.CRITICAL) {
            // With the toggle on, the single decision made in install() applies to every critical
            // report in the session; with it off, each report rolls again out of 100.
            if (LubanToggles.criticalSessionSample) {
                if (!needReportNonfatalCritical) {
                    val sessionConfig = CcmsConfigManager.getAlarmSessionSampleConfig()
                    val config = sessionConfig?.criticalSampleRate ?: 0
                    LLog.d(TAG, "drop non crucial fatal info because of sample rate by session $config")
                    return
                }
            } else {
                val sessionConfig = CcmsConfigManager.getAlarmSessionSampleConfig()
                val config = sessionConfig?.criticalSampleRate ?: 0
                if (!(config >= 100 || (config > 0 && Random().nextInt(100) < config))) {
                    LLog.d(TAG, "drop non crucial fatal info because of sample rate $config")
                    return
                }
            }
        }
        val eventTpe =
            when (type) {
                NonFatalType.DEFAULT -> LogEventType.NON_FATAL
                NonFatalType.CRITICAL -> LogEventType.NON_FATAL_CRITICAL
            }
        val attributeSampled =
            when (type) {
                NonFatalType.DEFAULT -> NonFatalConfig.isAttributeSampled
                // DEFAULT reports take attribute sampling from NonFatalConfig, while CRITICAL
                // reports use the session flag rolled in install().
                NonFatalType.CRITICAL -> isCriticalAttributeSampled
            }
        // reportData is passed as a callback, so reportThrowable decides when the module's own
        // report path runs.
        reportThrowable(t, eventTpe, extraInfo, info, attributeSampled, fileLock, fileMgr, this::reportData)
    }
}
