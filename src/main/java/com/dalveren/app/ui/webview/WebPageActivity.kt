package com.dalveren.app.ui.webview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.dalveren.app.container.web.H5WebContainer
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalveren.app.web.WebAccessChecker
import com.dalveren.app.web.WebRegister
import com.dalveren.web.sdk.bridge.internal.WebBridge

/** Shows a web page of the app in a WebView; the page is the "url" extra. */
open class WebPageActivity : Activity(), H5WebContainer {
    /** Set from the "url" extra by WebPageActivity_. */
    @JvmField
    var url: String? = null

    @JvmField
    var fromDeepLink = false

    var webView: WebView? = null

    /** The page's bridge to the web registry's modules, from onCreate until the page goes. */
    var bridge: WebBridge? = null

    /** The page that the WebView shows now (it may have moved on from the "url" extra). */
    fun getCurrentUrl(): String = webView?.url ?: url ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.webViewClient = WebViewClient()
        webView = view
        setContentView(view)
        val page = url
        if (page.isNullOrEmpty() || !WebAccessChecker.isAccessible(page)) {
            finish()
            return
        }
        bridge = WebRegister.createBridge(this).also { it.attach(view) }
        view.loadUrl(page)
    }

    override fun setTransparentPopup(transparent: Boolean) {
        if (transparent) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            webView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bridge?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        bridge?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        bridge?.onDestroy()
        bridge = null
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
