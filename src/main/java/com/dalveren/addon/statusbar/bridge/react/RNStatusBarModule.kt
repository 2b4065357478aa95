/*
 * Gives React Native's v1 bridge the status bar height as a constant and a method to set the
 * status bar style. The style call checks reactTag, then applies the style on the UI thread
 * through the helper's host context. It resolves the promise with a CommonResult: success, or
 * error code 1 carrying the exception message.
 */
package com.dalveren.addon.statusbar.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.statusbar.StatusBarProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule

/**
 * v1 bridge implementation.
 * No v2 impl here.
 */
@ReactModule(name = RNStatusBarModule.NAME)
class RNStatusBarModule(
    context: ReactApplicationContext,
    private val provider: StatusBarProvider
) : ReactBaseModule<StatusBarHelper>(context) {

    companion object {
        internal const val NAME = "GAStatusBar"
    }

    override fun getName(): String = NAME

    /**
     * The height is read when React asks for constants, using the application context rather than
     * an activity.
     */
    override fun getConstants(): Map<String, Any> =
        mapOf("statusBarHeight" to provider.getStatusBarHeight(reactApplicationContext))

    override fun initHelper(host: IReactHost?): StatusBarHelper = StatusBarHelper(host, provider)

    @ReactMethod
    fun configureStatusBarStyle(reactTag: Int, style: Int, promise: Promise) {
        // A mismatched tag returns before a resolver exists, so the promise is never settled.
        if (!isMatchingReactTag(reactTag)) {
            return
        }
        val resolver = PromiseResolver(promise)
        UiThreadUtil.runOnUiThread {
            try {
                // A missing helper, host or context throws NullPointerException, which the catch
                // below turns into error 1.
                helper!!.let { helper ->
                    val context = helper.host!!.context!!
                    helper.provider.configureStatusBarStyle(context, style)
                }
                resolver.resolve(CommonResult.success())
            } catch (e: Exception) {
                // An exception with a null message is reported with an empty string.
                resolver.resolve(CommonResult.error(1, e.message ?: ""))
            }
        }
    }
}
