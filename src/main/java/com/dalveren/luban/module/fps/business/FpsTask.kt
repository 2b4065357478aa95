package com.dalveren.luban.module.fps.business

import android.app.Activity
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.ccms.CcmsConfigManager
import com.dalveren.luban.common.utils.page.NewPageTracker
import com.dalveren.luban.common.utils.page.PageTracking
import com.dalveren.luban.module.fps.data.FpsInfo
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.report.reporter_http.HttpReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The "FPS" task: its monitor's samples are kept as the last one and sent by the HTTP reporter. */
class FpsTask(private val config: CcmsApmConfig.Fps?) : Task("FPS") {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var fpsMonitor: FpsMonitor? = null
        private set

    @Volatile
    var lastInfo: FpsInfo? = null
        private set

    /** The scenes measured: the current config's, else the one at start. */
    val sampledScenes: Set<String>
        get() = (CcmsConfigManager.fpsConfig() ?: config)?.sampledScenes?.toSet() ?: emptySet()

    override fun onStart() {
        fpsMonitor = FpsMonitor { info ->
            lastInfo = info
            scope.launch {
                try {
                    HttpReporter.report(info)
                } catch (t: Throwable) {
                    LLog.e("FPS_Task", "report failed: $t")
                }
            }
        }
    }

    /** A shown tab becomes the current page; a sampled tab is measured while it is shown. */
    fun onTabShow(activity: Activity, pageTracking: PageTracking) {
        val name = pageTracking.getPageInfo().pageName
        NewPageTracker.onTabShow(pageTracking)
        if (name in sampledScenes) fpsMonitor?.startScene(name, true)
    }

    fun onTabHide(activity: Activity, pageTracking: PageTracking) {
        fpsMonitor?.stopScene(pageTracking.getPageInfo().pageName, NewPageTracker.lastPageId())
    }
}
