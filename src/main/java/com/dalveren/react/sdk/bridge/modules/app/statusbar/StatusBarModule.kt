/*
 * Exposes status bar control to JavaScript as GAStatusBar and hands all platform work to the
 * injected IStatusBarModuleProvider. The height is read once through getConstants and exported as
 * a constant. Style changes go through configureStatusBarStyle, which reports its outcome by
 * resolving the promise with a DataResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse

@ReactModule(name = StatusBarModule.NAME)
class StatusBarModule(
    context: ReactApplicationContext,
    private val module: IStatusBarModuleProvider,
) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GAStatusBar"
    }

    @Suppress("unused")
    @ReactMethod
    fun configureStatusBarStyle(
        reactTag: Int,
        style: Int,
        promise: Promise,
    ) {
        val activity = currentActivity
        // Only the current activity that is an IReactHost whose reactTag matches the caller's is
        // styled, so a call from a surface that is not in front changes nothing.
        if (activity is IReactHost && activity.reactTag == reactTag) {
            val promiseImpl = PromiseResolver(promise)
            try {
                module.configureStatusBarStyle(activity, style)
                promiseImpl.resolve(DataResponse.success())
            } catch (e: Exception) {
                // Failures still resolve rather than reject; JavaScript tells them apart by the
                // DataResponse error code 1 and the exception message.
                promiseImpl.resolve(DataResponse.error(1, e.localizedMessage))
            }
        }
    }

    override fun getConstants(): Map<String, Any> {
        return mapOf(
            "statusBarHeight" to module.getStatusBarHeight(),
        )
    }

    override fun getName(): String = NAME
}
