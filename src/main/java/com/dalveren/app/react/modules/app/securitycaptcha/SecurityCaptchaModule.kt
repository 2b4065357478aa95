/*
 * Reports to JavaScript whether the foreground activity is a web page showing the traffic
 * verification route. The activity comes from the application's activity tracker, and the answer
 * goes back through a PromiseResolver as a success or error response.
 */
package com.dalveren.app.react.modules.app.securitycaptcha

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse as AddonResponse
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.ui.webview.WebPageActivity as WebViewActivity
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = SecurityCaptchaModule.NAME)
public class SecurityCaptchaModule(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GASecurityCaptcha"
    }

    @ReactMethod
    fun isOnCaptcha(url: String, promise: Promise) {
        val resolver = PromiseResolver(promise)
        try {
            val context = ShopeeApplication.getInstance().appComponent.activityTracker().currentActivity
            // True only for a WebViewActivity whose current URL contains "verify/traffic"; any
            // other activity, including null, gives false.
            val onCaptcha: Boolean = (context is WebViewActivity && context.getCurrentUrl().contains("verify/traffic"))
            resolver.resolve(AddonResponse.success(CaptchaStatusResult(onCaptcha)))
        } catch (e: Exception) {
            // Any exception is sent back as an error response instead of rejecting the promise.
            resolver.resolve(AddonResponse.error())
        }
    }

    override fun getName(): String {
        return NAME
    }
}
