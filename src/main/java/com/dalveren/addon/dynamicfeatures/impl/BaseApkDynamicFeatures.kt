package com.dalveren.addon.dynamicfeatures.impl

import android.app.Activity
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.dynamicfeatures.DynamicFeaturesProvider
import com.dalveren.addon.dynamicfeatures.proto.CancelInstallListener
import com.dalveren.addon.dynamicfeatures.proto.CombinedDownloadEvent
import com.dalveren.addon.dynamicfeatures.proto.CombinedDownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadAndRnBundlesResult
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadEvent
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadResult
import com.dalveren.addon.dynamicfeatures.proto.DFModuleAndRnBundleStatusResponse
import com.dalveren.addon.dynamicfeatures.proto.DFModuleStatus
import com.dalveren.addon.dynamicfeatures.proto.DFStatusListResponse
import com.dalveren.addon.dynamicfeatures.proto.DFSupportedResponse
import com.dalveren.addon.dynamicfeatures.proto.DeferredUninstallListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesAndRnBundlesListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesListener
import com.dalveren.addon.dynamicfeatures.proto.DynamicFeaturesCallback
import com.dalveren.addon.dynamicfeatures.proto.InitListener
import com.dalveren.addon.dynamicfeatures.proto.ModuleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResponse
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResult
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatus
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListResponse
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnDownloadListener
import com.dalveren.addon.dynamicfeatures.proto.SupportedListener
import com.dalveren.core.dynamicdelivery.DynamicDeliveryManager

/**
 * The dynamic-features provider of this build, where every feature module ships inside the base
 * APK and the RN bundles inside the app's JS bundle: a "download" has nothing to fetch, so it
 * installs at once (the delivery manager marks the module; its resources are then outdated) and
 * each session ends installed; no session is big enough to wait for the user's confirmation.
 * A blank module or bundle name fails.
 */
class BaseApkDynamicFeatures(private val delivery: () -> DynamicDeliveryManager?) : DynamicFeaturesProvider {
    private val readyBundles = LinkedHashSet<String>()
    private val deferred = LinkedHashSet<String>()
    private val sessions = HashMap<Int, DFDownloadEvent>()
    private var lastSessionId = 0

    @Synchronized
    private fun moduleStatus(name: String?): Int = when {
        delivery()?.isInstalled(name) != true -> NOT_INSTALLED
        name in deferred -> INSTALLED_UNTIL_UPDATE
        else -> INSTALLED
    }

    @Synchronized
    private fun bundleStatus(name: String?): Int = if (name in readyBundles) BUNDLE_READY else BUNDLE_MISSING

    private fun blank(names: List<String?>?): String? = names?.firstOrNull { it.isNullOrBlank() }?.let { "blank name" }

    /** Installs [names] in a new session; its last event is kept for getDownloadSessionStatus. */
    @Synchronized
    private fun install(names: List<String?>, events: DownloadEventListener): Int {
        val sessionId = ++lastSessionId
        delivery()?.markInstalled(names)
        deferred.removeAll(names.filterNotNull().toSet())
        for (name in names) {
            val event = DFDownloadEvent(sessionId, name, INSTALLED_STATUS, 100)
            sessions[sessionId] = event
            events.onResult(CommonResult.ok(event))
        }
        if (names.isEmpty()) sessions[sessionId] = DFDownloadEvent(sessionId, null, INSTALLED_STATUS, 100)
        return sessionId
    }

    @Synchronized
    private fun fetchBundles(names: List<String?>, progress: DynamicFeaturesCallback) {
        for (name in names) {
            readyBundles.add(name!!)
            progress.fetchFeatures(CommonResult.ok(RnBundleDownloadResponse(name, INSTALLED_STATUS, 100)))
        }
    }

    override fun initDFModules(modules: List<String?>, listener: InitListener) {
        val missing = modules.filter { moduleStatus(it) == NOT_INSTALLED }
        listener.onResult(if (missing.isEmpty()) CommonResult.ok() else CommonResult.fail("not installed: " + missing.joinToString()))
    }

    override fun isDFModuleSupported(moduleName: String?, listener: SupportedListener) {
        listener.onResult(CommonResult.ok(DFSupportedResponse(!moduleName.isNullOrBlank())))
    }

    override fun getModuleStatus(moduleNames: List<String?>, listener: ModuleStatusListener) {
        listener.onResult(CommonResult.ok(DFStatusListResponse(moduleNames.map { DFModuleStatus(it, moduleStatus(it)) })))
    }

    override fun getRnBundleStatus(bundleNames: List<String?>, listener: RnBundleStatusListListener) {
        listener.onResult(CommonResult.ok(RnBundleStatusListResponse(bundleNames.map { RnBundleStatus(it, bundleStatus(it)) })))
    }

    override fun getDFModuleAndRnBundleStatus(moduleNames: List<String?>, rnBundleNames: List<String?>, listener: RnBundleStatusListener) {
        listener.onResult(
            CommonResult.ok(
                DFModuleAndRnBundleStatusResponse(
                    moduleNames.map { DFModuleStatus(it, moduleStatus(it)) },
                    rnBundleNames.map { RnBundleStatus(it, bundleStatus(it)) }
                )
            )
        )
    }

    override fun getDownloadSessionStatus(sessionId: Int, listener: DownloadEventListener) {
        val event = synchronized(this) { sessions[sessionId] }
        listener.onResult(if (event != null) CommonResult.ok(event) else CommonResult.fail("no session $sessionId"))
    }

    override fun downloadDFModules(
        moduleNames: List<String?>,
        confirmThreshold: Int?,
        languages: List<String?>?,
        listener: DownloadModulesListener,
        eventListener: DownloadEventListener
    ) {
        blank(moduleNames)?.let { return listener.onResult(CommonResult.fail(it)) }
        val sessionId = install(moduleNames, eventListener)
        listener.onResult(CommonResult.ok(DFDownloadResult(0, sessionId)))
    }

    override fun downloadRnBundles(
        bundleNames: List<String?>,
        moduleNames: List<String?>?,
        languages: List<String?>?,
        listener: RnDownloadListener,
        progress: DynamicFeaturesCallback
    ) {
        (blank(bundleNames) ?: blank(moduleNames))?.let { return listener.onResult(CommonResult.fail(it)) }
        moduleNames?.let { synchronized(this) { delivery()?.markInstalled(it); deferred.removeAll(it.filterNotNull().toSet()) } }
        fetchBundles(bundleNames, progress)
        listener.onResult(CommonResult.ok(RnBundleDownloadResult(0, bundleNames)))
    }

    override fun downloadDFModulesAndRnBundles(
        moduleNames: List<String?>,
        languages: List<String?>?,
        confirmThreshold: Int?,
        bundleNames: List<String?>,
        listener: DownloadModulesAndRnBundlesListener,
        eventListener: CombinedDownloadEventListener,
        moduleProgress: DownloadEventListener,
        bundleProgress: DynamicFeaturesCallback
    ) {
        (blank(moduleNames) ?: blank(bundleNames))?.let { return listener.onResult(CommonResult.fail(it)) }
        val sessionId = install(moduleNames, moduleProgress)
        fetchBundles(bundleNames, bundleProgress)
        eventListener.onResult(CommonResult.ok(CombinedDownloadEvent(sessionId.toLong(), INSTALLED_STATUS, 100)))
        listener.onResult(CommonResult.ok(DFDownloadAndRnBundlesResult(0, sessionId, bundleNames)))
    }

    /** No session of this build waits for confirmation (status 8), so there is nothing to go on with. */
    override fun requestUserConfirmation(sessionId: Int, activity: Activity) {
    }

    override fun cancelDFModulesInstall(sessionId: Int, listener: CancelInstallListener) {
        val event = synchronized(this) { sessions[sessionId] }
        listener.onResult(CommonResult.fail(if (event == null) "no session $sessionId" else "session $sessionId has finished"))
    }

    @Synchronized
    override fun deferredUninstall(moduleNames: List<String?>, listener: DeferredUninstallListener) {
        deferred.addAll(moduleNames.filter { delivery()?.isInstalled(it) == true }.filterNotNull())
        listener.onResult(CommonResult.ok())
    }

    private companion object {
        const val NOT_INSTALLED = 0
        const val INSTALLED = 1
        const val INSTALLED_UNTIL_UPDATE = 2
        const val INSTALLED_STATUS = 5
        const val BUNDLE_MISSING = 0
        const val BUNDLE_READY = 1
    }
}
