/*
 * Registers the DEVICE_INFO route, whose activity class is fetched from the CommonBizActivities
 * service each time getActivity is called.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import com.dalveren.app.biz.shopeecommonbiz.commonbiz.shopeecommonbiz.definitions.CommonBizActivities
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.navigator.routing.Route
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath

class DeviceInfoRoute : Route() {
    /**
     * The !! throws if no such service is registered.
     */
    override fun getActivity(): Class<out Activity> =
        ServiceRouter.instance.get(CommonBizActivities::class.java)!!.deviceInfoActivity()

    override fun getPath(): RoutePath = NamedRoutePath("DEVICE_INFO")
}
