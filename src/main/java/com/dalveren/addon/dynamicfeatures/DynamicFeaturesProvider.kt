package com.dalveren.addon.dynamicfeatures

import android.app.Activity
import com.dalveren.addon.dynamicfeatures.proto.CancelInstallListener
import com.dalveren.addon.dynamicfeatures.proto.CombinedDownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DeferredUninstallListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesAndRnBundlesListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesListener
import com.dalveren.addon.dynamicfeatures.proto.DynamicFeaturesCallback
import com.dalveren.addon.dynamicfeatures.proto.InitListener
import com.dalveren.addon.dynamicfeatures.proto.ModuleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnDownloadListener
import com.dalveren.addon.dynamicfeatures.proto.SupportedListener

/** Installs the app's feature modules and the RN bundles that they carry (the DynamicFeatures bridge's provider). */
interface DynamicFeaturesProvider {
    fun initDFModules(modules: List<String?>, listener: InitListener)

    fun isDFModuleSupported(moduleName: String?, listener: SupportedListener)

    fun getModuleStatus(moduleNames: List<String?>, listener: ModuleStatusListener)

    fun getRnBundleStatus(bundleNames: List<String?>, listener: RnBundleStatusListListener)

    fun getDFModuleAndRnBundleStatus(moduleNames: List<String?>, rnBundleNames: List<String?>, listener: RnBundleStatusListener)

    fun getDownloadSessionStatus(sessionId: Int, listener: DownloadEventListener)

    fun downloadDFModules(
        moduleNames: List<String?>,
        confirmThreshold: Int?,
        languages: List<String?>?,
        listener: DownloadModulesListener,
        eventListener: DownloadEventListener
    )

    fun downloadRnBundles(
        bundleNames: List<String?>,
        moduleNames: List<String?>?,
        languages: List<String?>?,
        listener: RnDownloadListener,
        progress: DynamicFeaturesCallback
    )

    fun downloadDFModulesAndRnBundles(
        moduleNames: List<String?>,
        languages: List<String?>?,
        confirmThreshold: Int?,
        bundleNames: List<String?>,
        listener: DownloadModulesAndRnBundlesListener,
        eventListener: CombinedDownloadEventListener,
        moduleProgress: DownloadEventListener,
        bundleProgress: DynamicFeaturesCallback
    )

    /** Goes on with a session that waits for the user's confirmation (status 8). */
    fun requestUserConfirmation(sessionId: Int, activity: Activity)

    fun cancelDFModulesInstall(sessionId: Int, listener: CancelInstallListener)

    fun deferredUninstall(moduleNames: List<String?>, listener: DeferredUninstallListener)
}
