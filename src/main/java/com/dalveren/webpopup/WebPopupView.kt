/*
 * WebView set up in its constructor with JavaScript, DOM storage and file access enabled, overview
 * mode and wide viewport off, and high render priority. When a static provider has been registered
 * first, the default user agent is extended with locale, app version and bundle version details.
 */
package com.dalveren.webpopup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.dalveren.app.application.ShopeeApplication as MainApplication
import com.dalveren.app.network.useragent.UserAgentFormatter
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.app.appmanager.AppManagerUtils

@SuppressLint("SetJavaScriptEnabled")
class WebPopupView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    interface UserAgentProvider

    companion object {
        /**
         * Read only when a view is constructed, so it must be set before creating one; only
         * whether it is null matters.
         */
        @JvmStatic
        var userAgentProvider: UserAgentProvider? = null
    }

    init {
        settings.apply {
            // The user agent is only extended when a provider has been registered
            userAgentProvider?.let {
                // A null result from the formatter exits the let block, so the default user agent
                // stays unchanged.
                userAgentString = UserAgentFormatter.format(
                    "${userAgentString ?: ""}Acme Storefront locale/${MainApplication.get().component.localeStore().getLocale()} version=1194 appver=${AppManagerUtils.getAppVersion()} rnver=${ReactManager.getInstance().getBundleVersion()}"
                ) ?: return@let
            }

            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true

            loadWithOverviewMode = false
            useWideViewPort = false

            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
    }
}
