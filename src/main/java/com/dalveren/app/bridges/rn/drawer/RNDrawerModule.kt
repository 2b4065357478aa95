/*
 * React Native module GADrawer that reads and applies drawer settings for the current activity
 * through the DrawerBridge from the service router. Both methods settle their promise only when
 * the tag matches. Outcomes are always resolved and never rejected, as CommonResult success or
 * error values. Exceptions are logged to DevAlert under the module name before being resolved as
 * errors that carry the message.
 */
package com.dalveren.app.bridges.rn.drawer

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.garena.devalert.library.DevAlert
import com.dalveren.addon.common.CommonResult
import com.dalveren.app.bridges.common.drawer.DrawerBridge
import com.dalveren.app.container.rn.api.RNContext
import com.dalveren.app.react.modules.base.BridgeCompatShopeeReactBaseModule
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNDrawerModule.NAME)
@Suppress("TooGenericExceptionCaught")
class RNDrawerModule(reactContext: CompatReactContext) : BridgeCompatShopeeReactBaseModule<DrawerHelper>(reactContext) {

    companion object {
        const val NAME = "GADrawer"
    }

    @ReactMethod
    @Suppress("TooGenericExceptionCaught")
    fun getConfig(tag: Int, promise: Promise) {
        // On a tag mismatch the method returns without settling the promise.
        if (isMatchingReactTag(tag)) {
            val resolver = PromiseResolver(promise)
            try {
                // The activity may be null; it is passed on unchecked, and the bridge decides what
                // to do with it.
                val activity = getCurrentActivity()
                val result = ServiceRouter.instance
                    .get(DrawerBridge::class.java)
                    ?.currentDrawerConfig(activity)
                // A missing bridge also yields null here, so it is reported as not a
                // DrawerActivity.
                if (result != null) {
                    resolver.resolve(CommonResult.successWithData(result))
                } else {
                    resolver.resolve(CommonResult.error("Current activity is not a DrawerActivity"))
                }
            } catch (e: Exception) {
                DevAlert.logException(NAME, e)
                resolver.resolve(CommonResult.error("Error getting drawer config: ${e.message}"))
            }
        }
    }

    @ReactMethod
    @Suppress("TooGenericExceptionCaught")
    fun setConfig(tag: Int, config: String, promise: Promise) {
        if (isMatchingReactTag(tag)) {
            val resolver = PromiseResolver(promise)
            try {
                val activity = getCurrentActivity()
                val result = ServiceRouter.instance
                    .get(DrawerBridge::class.java)
                    ?.configureDrawer(activity, config)
                // The safe call makes result a nullable Boolean, so both null (no bridge) and
                // false lead to the error.
                if (result == true) {
                    resolver.resolve(CommonResult.success())
                } else {
                    resolver.resolve(CommonResult.error("Current activity is not a DrawerActivity"))
                }
            } catch (e: Exception) {
                DevAlert.logException(NAME, e)
                resolver.resolve(CommonResult.error("Error applying drawer config: ${e.message}"))
            }
        }
    }

    /**
     * The helper is built through this base class hook and takes nothing from rnContext.
     */
    override fun initHelper(rnContext: RNContext): DrawerHelper {
        return DrawerHelper()
    }

    override fun getName(): String {
        return NAME
    }
}
