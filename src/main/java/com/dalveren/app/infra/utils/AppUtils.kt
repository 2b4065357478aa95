package com.dalveren.app.infra.utils

import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

object AppUtils {
    /** True when a module was installed after the base UI last took the application's resources. */
    @JvmStatic
    fun shouldUpdateResources(): Boolean = DynamicDeliveryHolder.manager?.resourcesOutdated == true
}
