package com.dalveren.app.ui.auth2.captcha

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The captcha check of a scenario: the server's verification page (under the setting
 * app.server.url) in a web view, given the captcha and its session; a blank page without a server.
 */
object CaptchaViewFactory {
    const val PATH = "verify/captcha"

    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun create(context: Context, scenario: String, captchaId: String?, captchaSessionId: String?): View {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        val server = System.getProperty("app.server.url")
        if (server.isNullOrEmpty()) {
            webView.loadUrl("about:blank")
            return webView
        }
        val url = Uri.parse(server).buildUpon().appendEncodedPath(PATH)
            .appendQueryParameter("scenario", scenario)
            .appendQueryParameter("captcha_id", captchaId ?: "")
            .appendQueryParameter("captcha_session_id", captchaSessionId ?: "")
            .build().toString()
        webView.loadUrl(url)
        return webView
    }
}
