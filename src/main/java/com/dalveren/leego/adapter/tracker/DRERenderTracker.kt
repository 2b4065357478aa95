package com.dalveren.leego.adapter.tracker

import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.adapter.navigator.NavPage
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch
import com.dalveren.luban.api.dreerror.DreErrorModuleApi
import com.dalveren.luban.common.spear.SpearRegistry

/*
 * The script and render tracking points of the DRE engine, logged like the install events.
 * "preload" tells a preloaded engine from one that a page started.
 */

private fun trackRun(event: String, preload: Boolean, asset: DREAsset) {
    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
        ?.logInfo("track $event ${if (preload) "preload" else "page"} ${asset.assetInfo}", null)
}

fun trackExecuteBegin(preload: Boolean, asset: DREAsset) = trackRun("execute_begin", preload, asset)

fun trackExecuteSuccess(preload: Boolean, asset: DREAsset) = trackRun("execute_success", preload, asset)

fun trackExecuteFileNotExist(preload: Boolean, asset: DREAsset) = trackRun("execute_file_not_exist", preload, asset)

fun trackExecuteFileReadOtherException(preload: Boolean, asset: DREAsset) =
    trackRun("execute_file_read_exception", preload, asset)

fun trackExecuteJsSourcePathNullOrEmpty(preload: Boolean, asset: DREAsset) =
    trackRun("execute_js_path_empty", preload, asset)

fun trackJsException(e: Throwable, asset: DREAsset?) {
    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
        ?.logInfo("track js_exception ${asset?.assetInfo ?: ""} ${e.message}", null)
}

fun trackRenderSuccess(page: NavPage, asset: DREAsset) {
    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
        ?.logInfo("track render_success $page ${asset.assetInfo}", null)
}

fun trackRenderPageRegistryNull(page: NavPage, asset: DREAsset) {
    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
        ?.logInfo("track render_page_registry_null $page ${asset.assetInfo}", null)
}

/** Link-tracking data rides in the page params under this key. */
fun removeDreTrackingDataFromNavPage(page: NavPage) {
    page.params.remove("dreTrackingData")
}

object DreLinkTracking {
    @JvmStatic
    fun isToggleOn(key: String): Boolean = DRERuntimeSwitch.isRuntimeToggleOn(key)
}

/** The page-speed (LCP) marks of the page being opened. */
object LCPPerfTrackerUtils {
    @Volatile
    var pageId: String? = null
        private set
    val marks = java.util.concurrent.ConcurrentHashMap<String, Long>()

    fun trackLPageId(page: NavPage) {
        pageId = page.url
        marks.clear()
    }

    fun trackAssetLoadFinish() {
        marks["assetLoadFinish"] = System.currentTimeMillis()
    }

    fun trackEvaluateJSFinish() {
        marks["evaluateJSFinish"] = System.currentTimeMillis()
    }
}

/**
 * Collects a bundle's JS errors with its controller's labels, sends them as breadcrumbs and hands
 * each to the APM's DRE-error module.
 */
object JSErrorTrackerUtils {

    fun isTrackerGafanaEnable(): Boolean = DRERuntimeSwitch.isRuntimeToggleOn("dre_js_error_tracker")

    /** Records and reports the error; gives the breadcrumb text for JS, empty without a controller. */
    fun reportGlobalNativeException(e: Throwable, controller: JSErrorTrackerController?): String {
        controller ?: return ""
        val info = "${controller.dre_bundle_name}@${controller.dre_bundle_version} (engine ${controller.dre_engine_version}, build ${controller.dre_build_id}): ${e.message}"
        controller.cachedErrors.add(info)
        val data = com.google.gson.JsonObject().apply {
            addProperty("message", e.message)
            addProperty("stack", e.stackTraceToString())
        }
        (SpearRegistry.providers[DreErrorModuleApi::class.java]?.invoke() as? DreErrorModuleApi)?.collectAndReport(
            data.toString(), controller.dre_bundle_version.orEmpty(), controller.dre_bundle_name.orEmpty(),
            controller.dre_engine_version.orEmpty(), DreErrorModuleApi.DreErrorType.ERROR,
        )
        return info
    }

    fun reportJSErrorStatsInfo(controller: JSErrorTrackerController?) {
        controller ?: return
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
            ?.logInfo("js errors of ${controller.dre_bundle_name}: ${controller.cachedErrors.size}", null)
    }

    fun sendCachedJSErrorItems(controller: JSErrorTrackerController?) {
        controller ?: return
        controller.cachedErrors.forEach {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.logInfo("js error $it", null)
        }
        controller.cachedErrors.clear()
    }
}
