package com.dalveren.addon.dynamicfeatures

import com.dalveren.addon.dynamicfeatures.impl.BaseApkDynamicFeatures
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

/** Installs the feature modules that a screen names (its "dfm_dependencies") before it inflates. */
object DynamicFeatureInstaller {
    /** The app's dynamic-features provider, which the DynamicFeatures bridge and [DynamicFeatureApi] call. */
    @JvmStatic
    var provider: DynamicFeaturesProvider = BaseApkDynamicFeatures { DynamicDeliveryHolder.manager }

    /** Marks the modules installed and runs [onInstalled] afterwards, when given. */
    @JvmStatic
    fun installModules(modules: List<String?>, onInstalled: Runnable?) {
        DynamicDeliveryHolder.manager?.markInstalled(modules)
        onInstalled?.run()
    }
}
