package com.dalveren.addon.dynamicfeatures

import android.app.Activity
import com.dalveren.addon.dynamicfeatures.proto.DownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesListener
import com.dalveren.addon.dynamicfeatures.proto.DynamicFeaturesCallback
import com.dalveren.addon.dynamicfeatures.proto.InitListener
import com.dalveren.addon.dynamicfeatures.proto.ModuleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListListener
import com.dalveren.addon.dynamicfeatures.proto.RnDownloadListener
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Locale

/**
 * The dynamic-features calls that native features make (the bank plugin's handler), on the app's
 * one provider ([DynamicFeatureInstaller.provider]).
 */
class DynamicFeatureApi(private val features: () -> DynamicFeaturesProvider) {

    /** [withLanguages]: also fetch the device language's resources of the modules. */
    fun download(
        moduleNames: List<String?>,
        confirmThreshold: Int,
        withLanguages: Boolean,
        listener: DownloadModulesListener,
        eventListener: DownloadEventListener
    ) = features().downloadDFModules(moduleNames, confirmThreshold, languages(withLanguages), listener, eventListener)

    /** RN bundles are never confirmed by the user, so [confirmThreshold] is not passed on. */
    fun downloadRnBundles(
        bundleNames: List<String?>,
        confirmThreshold: Int,
        withLanguages: Boolean,
        listener: RnDownloadListener,
        progress: DynamicFeaturesCallback
    ) = features().downloadRnBundles(bundleNames, null, languages(withLanguages), listener, progress)

    fun getDFStatuses(moduleNames: List<String?>, listener: ModuleStatusListener) =
        features().getModuleStatus(moduleNames, listener)

    fun getRnBundleStatuses(bundleNames: List<String?>, listener: RnBundleStatusListListener) =
        features().getRnBundleStatus(bundleNames, listener)

    fun init(moduleNames: List<String?>, listener: InitListener) = features().initDFModules(moduleNames, listener)

    /** Makes a downloaded module's code and resources reachable from [activity]. */
    fun launchInstall(moduleName: String?, activity: Activity) {
        val manager = DynamicDeliveryHolder.manager ?: return
        manager.markInstalled(listOf(moduleName))
        manager.splitInstaller.installActivity(activity)
    }

    private fun languages(withLanguages: Boolean): List<String?>? =
        if (withLanguages) listOf(Locale.getDefault().language) else null

    companion object {
        @JvmStatic
        val provider = DynamicFeatureApi { DynamicFeatureInstaller.provider }
    }
}
