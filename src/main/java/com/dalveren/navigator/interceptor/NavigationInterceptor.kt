package com.dalveren.navigator.interceptor

import android.app.Activity
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.PushOption
import com.google.gson.JsonObject

/**
 * Sees each push before the route table does: it may rewrite the request (intercept) or stop it
 * (allowToProceed false).
 */
interface NavigationInterceptor {
    fun intercept(args: Request): Request

    fun allowToProceed(args: Request): Boolean

    data class Request(
        val activity: Activity,
        val path: NavigationPath,
        val params: JsonObject,
        val pushOption: PushOption,
    )
}
