/*
 * Bridges status bar calls from the rendering engine to a StatusBarProvider looked up lazily
 * through the service router. Style changes run on the UI thread against the engine's current
 * activity and resolve the promise with a success or a coded error result. The hidden-state call
 * does nothing and leaves its promise unsettled. The constants report the status bar height
 * measured with the SDK application context.
 */
package com.dalveren.app.bridges.dre.statusbar

import android.app.Activity
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.statusbar.StatusBarBridge
import com.dalveren.addon.statusbar.StatusBarProvider
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.leego.DynamicRenderingEngineSDK
import com.dalveren.leego.annotation.InstantModuleComponent
import com.dalveren.leego.js.core.engine.binding.DREMap
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.DREStatusBarSpec
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.PromiseResolver
import com.dalveren.luban.LuBanSDK

@InstantModuleComponent("DREStatusBar")
class DREStatusBarModule constructor(instantModuleContext: InstantModuleContext?) : DREStatusBarSpec(instantModuleContext) {

    private val instantModuleContext: InstantModuleContext? = instantModuleContext

    override fun configureStatusBarHidden(version: Double, hidden: Double, promise: DREPromise?) {
        // Do nothing on Android
    }

    /**
     * Looked up on first use. The !! throws if no StatusBarBridge is registered, and both
     * getConstants and configureStatusBarStyle rely on that registration.
     */
    private val statusBarProvider: StatusBarProvider by lazy {
        ServiceRouter.instance.get(StatusBarBridge::class.java)!!.provider
    }

    override fun configureStatusBarStyle(version: Double, lightStyle: Double, promise: DREPromise?) {
        // With a null promise the style is still applied, but no result is reported.
        val resolver = promise?.let { PromiseResolver(it) }
        UiThreadUtil.runOnUiThread {
            try {
                val activity: Activity? = instantModuleContext?.dreActivity
                // With no activity the style is skipped, but success is still resolved.
                activity?.let {
                    // lightStyle arrives as a Double and is truncated, so 1.0 becomes 1.
                    statusBarProvider.configureStatusBarStyle(it, lightStyle.toInt())
                }
                resolver?.resolve(CommonResult.success())
            } catch (e: Exception) {
                LuBanSDK.nonFatal().reportException(e)
                // Failures are reported as non-fatal, then resolved with error code 1 and the
                // message, or an empty string if there is no message.
                resolver?.resolve(CommonResult.errorWithCode(1, e.message ?: ""))
            }
        }
    }

    override fun getConstants(): DREMap {
        val params: DREMap = DREMap()
        // Reading the constants triggers the lazy provider lookup.
        val statusBarHeight = statusBarProvider.getStatusBarHeight(DynamicRenderingEngineSDK.appContext)
        params.put("statusBarHeight", statusBarHeight)
        return params
    }
}
