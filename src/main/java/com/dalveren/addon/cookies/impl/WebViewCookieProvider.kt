package com.dalveren.addon.cookies.impl

import android.webkit.CookieManager
import com.dalveren.addon.cookies.CookieProvider
import com.dalveren.addon.cookies.proto.CookieRequest
import com.google.gson.JsonObject

/** The web views' cookie store (android.webkit.CookieManager). */
class WebViewCookieProvider(private val cookieManager: () -> CookieManager = { CookieManager.getInstance() }) :
    CookieProvider {

    override fun getCookies(domain: String): JsonObject {
        val result = JsonObject()
        val header = cookieManager().getCookie(url(domain)) ?: return result
        for (pair in header.split(";")) {
            val index = pair.indexOf('=')
            if (index > 0) {
                result.addProperty(pair.substring(0, index).trim(), pair.substring(index + 1).trim())
            }
        }
        return result
    }

    override fun setCookie(domain: String, request: CookieRequest): Int {
        val name = request.name
        if (name.isNullOrEmpty()) return 0
        val cookie = StringBuilder("$name=${request.value.orEmpty()}")
        request.path?.let { cookie.append("; path=").append(it) }
        request.expires?.let { cookie.append("; expires=").append(it) }
        val manager = cookieManager()
        manager.setCookie(url(domain), cookie.toString())
        manager.flush()
        return 1
    }

    private fun url(domain: String) = if (domain.contains("://")) domain else "https://$domain"
}
