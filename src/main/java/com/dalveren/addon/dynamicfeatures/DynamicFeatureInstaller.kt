package com.dalveren.addon.dynamicfeatures

import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

/** Installs the feature modules that a screen names (its "dfm_dependencies") before it inflates. */
object DynamicFeatureInstaller {
    /** Marks the modules installed and runs [onInstalled] afterwards, when given. */
    @JvmStatic
    fun installModules(modules: List<String?>, onInstalled: Runnable?) {
        DynamicDeliveryHolder.manager?.markInstalled(modules)
        onInstalled?.run()
    }
}
