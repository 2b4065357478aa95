/*
 * Does the same job as RNStatusBarModule on the v2 bridge classes: it exposes the status bar
 * height as a constant and a style setter. After the reactTag check, the style is applied on the
 * UI thread. The promise is always resolved, never rejected, with either success or error code 1
 * and the exception message.
 */
package com.dalveren.addon.statusbar.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.facebook.shopee.react.bridge.UiThreadUtil
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.statusbar.StatusBarProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2
import com.dalveren.react.sdkv2.bridge.modules.base.ReactBaseModule

/**
 * v2 bridge implementation.
 * No v1 impl here.
 */
@ReactModule(name = RNStatusBarModuleV2.NAME)
class RNStatusBarModuleV2(
    context: ReactApplicationContext,
    private val provider: StatusBarProvider
) : ReactBaseModule<StatusBarHelperV2>(context) {

    companion object {
        /**
         * This is the same name as RNStatusBarModule, so scripts address either module the same
         * way.
         */
        internal const val NAME = "GAStatusBar"
    }

    override fun getName(): String = NAME

    override fun getConstants(): Map<String, Any> =
        mapOf("statusBarHeight" to provider.getStatusBarHeight(reactApplicationContext))

    override fun initHelper(host: IReactHost?): StatusBarHelperV2 = StatusBarHelperV2(host, provider)

    @ReactMethod
    fun configureStatusBarStyle(reactTag: Int, style: Int, promise: Promise) {
        // A mismatched tag returns without creating a resolver, leaving the caller's promise
        // pending.
        if (!isMatchingReactTag(reactTag)) {
            return
        }
        // The resolver is typed CommonResult<Nothing> because neither the success nor the error
        // result carries a data payload.
        val resolver = PromiseResolverV2<CommonResult<Nothing>>(promise)
        UiThreadUtil.runOnUiThread {
            try {
                // A null helper, host or context throws here, and the catch below resolves it as
                // error 1.
                helper!!.let { helper ->
                    val context = helper.host!!.context!!
                    helper.provider.configureStatusBarStyle(context, style)
                }
                resolver.resolve(CommonResult.success())
            } catch (e: Exception) {
                resolver.resolve(CommonResult.error(1, e.message ?: ""))
            }
        }
    }
}
