package com.dalveren.app.commonbiz.baseui.base.ui

import android.content.res.Resources
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

/** The resources the base UI draws from, taken again after modules were installed. */
object BaseUiResourcesHelper {
    @JvmStatic
    var resources: Resources? = null
        private set

    @JvmStatic
    fun updateResources(resources: Resources) {
        this.resources = resources
        DynamicDeliveryHolder.manager?.resourcesOutdated = false
    }
}
