/*
 * Bridges the check-in widget to JavaScript. Install and update requests are parsed from JSON and
 * run on the widget coroutine scope. The status queries call the helper's widget manager directly
 * and resolve at once. A single job slot, WidgetJobHolder.job, is shared by install, update and
 * login-status events, so starting any of them cancels whichever one is still running.
 * Construction subscribes to login-status events and records the current install state with
 * isCheckinToday set to false.
 */
package com.dalveren.addon.widgetcheckin.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.JsonObject
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.util.JsonHelper
import com.dalveren.addon.widgetcheckin.WidgetCheckInProvider
import com.dalveren.addon.widgetcheckin.proto.react.WidgetCheckInData
import com.dalveren.addon.widgetcheckin.proto.react.WidgetInstalledResult
import com.dalveren.addon.widgetcheckin.proto.react.WidgetOpenResult
import com.dalveren.addon.widgetcheckin.proto.react.WidgetSupportedResult
import com.dalveren.addon.widgetcheckin.utils.WidgetCoroutineScope
import com.dalveren.addon.widgetcheckin.utils.WidgetJobHolder
import com.dalveren.addon.widgetcheckin.utils.WidgetLogger
import com.dalveren.addon.widgetcheckin.utils.updateWidgetState
import com.dalveren.core.context.CoreContext
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.sdk.EventCenter
import com.dalveren.sdk.event.EventListener
import kotlinx.coroutines.launch

@ReactModule(name = RNWidgetCheckInModule.NAME)
class RNWidgetCheckInModule(
    internal val provider: WidgetCheckInProvider,
    reactContext: ReactApplicationContext,
    internal val baseContext: CoreContext,
) : ReactBaseModule<WidgetCheckInHelper>(reactContext) {
    companion object {
        const val NAME = "GAWidgetCheckIn"
        /**
         * Log lines are tagged with the module name.
         */
        private const val TAG = NAME
    }

    @ReactMethod
    fun installCheckInWidget(json: String, promise: Promise) {
        WidgetLogger.log(TAG, "installCheckInWidget: $json")
        val pr = PromiseResolver(promise)
        try {
            // A parse failure is caught below and resolves the promise with error code 1, before
            // any job is touched.
            val req = JsonHelper.fromJson(json, WidgetCheckInData::class.java)
            helper?.let {
                // Cancelling here means a newer install replaces a pending install, update or
                // login-status job. Only the most recent request keeps running.
                WidgetJobHolder.job?.cancel()
                WidgetJobHolder.job =
                    WidgetCoroutineScope.launch(InstallErrorHandler(pr)) {
                        installWidgetCoroutine(helper = it, req, pr)
                    }
            }
        } catch (ex: Exception) {
            // Every failure in this module uses code 1, unlike the WebAuthn module, which maps
            // exceptions to codes.
            pr.resolve(CommonResult.error(1, ex.message ?: ""))
        }
    }

    @ReactMethod
    fun isCheckInWidgetInstalled(promise: Promise) {
        WidgetLogger.log(TAG, "isCheckInWidgetInstalled")
        val pr = PromiseResolver(promise)
        try {
            helper?.let {
                // The check runs synchronously on the calling thread, not on the coroutine scope.
                val isCreated = it.widgetManager.isInstalled()
                pr.resolve(CommonResult.success(WidgetInstalledResult(isCreated)))
            }
        } catch (ex: Exception) {
            pr.resolve(CommonResult.error(1, ex.message ?: ""))
        }
    }

    @ReactMethod
    fun isSupportedInstallingWidget(promise: Promise) {
        WidgetLogger.log(TAG, "isSupportedInstallingWidget")
        val pr = PromiseResolver(promise)
        try {
            helper?.let {
                val isSupported = it.widgetManager.isSupported()
                pr.resolve(CommonResult.success(WidgetSupportedResult(isSupported)))
            }
        } catch (ex: Exception) {
            pr.resolve(CommonResult.error(1, ex.message ?: ""))
        }
    }

    @ReactMethod
    fun openSystemWidgetPage(reactTag: Int, promise: Promise) {
        WidgetLogger.log(TAG, "openSystemWidgetPage with reactTag: $reactTag")
        // A call whose tag does not match is resolved with an error.
        if (!isMatchingReactTag(reactTag)) {
            PromiseResolver(promise).resolve(CommonResult.error(1, "reactTag does not match"))
            return
        }
        val pr = PromiseResolver(promise)
        try {
            helper?.let {
                // The page is opened first. Success is resolved only if opening does not throw.
                it.widgetManager.openWidgetPage()
                pr.resolve(CommonResult.success(WidgetOpenResult(true)))
            }
        } catch (ex: Exception) {
            pr.resolve(CommonResult.error(1, ex.message ?: ""))
        }
    }

    @ReactMethod
    fun updateCheckInWidgetData(json: String, promise: Promise) {
        WidgetLogger.log(TAG, "updateCheckInWidgetData: $json")
        val pr = PromiseResolver(promise)
        try {
            val req = JsonHelper.fromJson(json, WidgetCheckInData::class.java)
            helper?.let {
                // Works the same way as install: the shared job slot is cancelled and replaced,
                // and its own error handler resolves the promise.
                WidgetJobHolder.job?.cancel()
                WidgetJobHolder.job =
                    WidgetCoroutineScope.launch(UpdateErrorHandler(pr)) {
                        updateWidgetCoroutine(helper = it, req, pr)
                    }
            }
        } catch (ex: Exception) {
            pr.resolve(CommonResult.error(1, ex.message ?: ""))
        }
    }

    override fun initHelper(host: IReactHost): WidgetCheckInHelper =
        WidgetCheckInHelper(reactApplicationContext, baseContext, provider)

    override fun getName() = NAME

    /**
     * The listener is kept in a field so the same instance is the one registered in init.
     */
    private val notifyLoginStatus =
        object : EventListener {
            override fun onEvent(event: JsonObject) {
                // A login-status event also cancels any pending install or update job, because
                // they share the same slot.
                WidgetJobHolder.job?.cancel()
                WidgetJobHolder.job = WidgetCoroutineScope.launch {
                    loginStatusCoroutine(
                        event = event,
                        context = this@RNWidgetCheckInModule,
                        reactContext = reactContext,
                    )
                }
            }
        }

    init {
        // monitor login status change
        EventCenter.getInstance().register("notifyLoginStatus", notifyLoginStatus)
        // The install state is read synchronously here, and only the state write runs on the
        // scope.
        val installed = provider.isInstalled()
        // This job is not stored in WidgetJobHolder, so later install, update or login jobs do not
        // cancel it.
        WidgetCoroutineScope.launch {
            updateWidgetState(
                isCheckinToday = false,
                isWidgetInstalled = installed,
            )
        }
    }
}
