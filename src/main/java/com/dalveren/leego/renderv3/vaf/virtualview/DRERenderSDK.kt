/*
 * Acts as a process-wide facade: the host app hands the render module its context, feature toggle
 * source, exception callback and breadcrumb logger, and render code uses it to query toggles and
 * report events. Each setter stores its collaborator in a field of this object. The query and
 * report methods read that field; while it is unset they return false or do nothing, so calls made
 * before setup stay silent.
 */
package com.dalveren.leego.renderv3.vaf.virtualview

import android.content.Context
import com.dalveren.leego.render.common.VVExceptionCallback
import com.dalveren.leego.render.common.perf.DreRenderPerfMgr
import com.dalveren.leego.renderv3.vaf.framework.DreRenderRuntimeSwitch
import com.dalveren.leego.renderv3.vaf.framework.util.IVvBreadcrumbLogger
import com.dalveren.leego.renderv3.vaf.virtualview.helper.VVFeatureToggleManager
import com.dalveren.leego.renderv3.vaf.virtualview.template.gaia.GXTemplateEngine

/**
 * 用于 Render 模块向外部提供能力或获取 Render 的监控信息
 */
object DRERenderSDK {
    fun init(context: Context){
        GXTemplateEngine.init(context)
    }

    /* ===== Feature Toggle ===== */

    private var renderRuntimeSwitch: DreRenderRuntimeSwitch? = null

    fun setToggleManager(manager: VVFeatureToggleManager?) {
        // Each call wraps the manager in a new DreRenderRuntimeSwitch that replaces the previous
        // one. A null manager is wrapped as well.
        renderRuntimeSwitch = DreRenderRuntimeSwitch(manager)
    }

    fun isFeatureOn(key: String?): Boolean {
        // Returns false until setToggleManager has been called.
        return renderRuntimeSwitch?.isRuntimeToggleOn(key) ?: false
    }

    fun isLifecycleFeatureOn(key: String?): Boolean {
        return renderRuntimeSwitch?.isLifeCycleToggleOn(key) ?: false
    }

    /* ===== Perf Mgr ===== */

    var exceptionCallback: VVExceptionCallback? = null

    /**
     * Holds the DreRenderPerfMgr object itself and can be reassigned.
     */
    var perfMgr = DreRenderPerfMgr

    /* ===== Bread Crumb ===== */

    private var aptLog: IVvBreadcrumbLogger? = null

    fun setBreadcrumbLogger(iVvBreadcrumbLogger: IVvBreadcrumbLogger) {
        aptLog = iVvBreadcrumbLogger
    }

    fun log(event: String?, data: Any?) {
        aptLog?.log(event, data)
    }

    /**
     * The exception is dropped if no exceptionCallback has been set.
     */
    fun reportException(ex : Exception){
        exceptionCallback?.onException(ex)
    }

}
