package com.dalveren.app.util

import android.net.Uri
import java.net.URLEncoder

object UrlUtils {
    /** The web page that an app-scheme link carries in its "url" parameter, or null. */
    @JvmStatic
    fun getCheckUrl(data: Uri): String? = try {
        data.getQueryParameter("url")
    } catch (e: UnsupportedOperationException) {
        null
    }

    /** The page that an http(s) link forwards to in its "url" parameter, or null. */
    @JvmStatic
    fun getCheckUrlFromHttp(url: String): String? = try {
        Uri.parse(url).getQueryParameter("url")
    } catch (e: UnsupportedOperationException) {
        null
    }

    /** A link for another app: a scheme that is neither web nor the app's own. */
    @JvmStatic
    fun isExternalUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        return scheme != "http" && scheme != "https" && !scheme.startsWith("shopee")
    }

    /** Product pages, the pages the fast deep-link launcher can open. */
    @JvmStatic
    fun isOptUrl(uri: Uri): Boolean = uri.path?.startsWith("/product/") == true

    @JvmStatic
    fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
