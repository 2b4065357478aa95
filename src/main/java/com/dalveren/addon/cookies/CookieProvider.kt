package com.dalveren.addon.cookies

import com.dalveren.addon.cookies.proto.CookieRequest
import com.google.gson.JsonObject

/** The cookies that web pages of a domain see, for GACookies. */
interface CookieProvider {
    /** The cookies of the domain, name to value. */
    fun getCookies(domain: String): JsonObject

    /** 1 when the cookie was set, else 0. */
    fun setCookie(domain: String, request: CookieRequest): Int
}
