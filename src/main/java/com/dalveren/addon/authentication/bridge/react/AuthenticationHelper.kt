package com.dalveren.addon.authentication.bridge.react

import android.app.Activity
import com.dalveren.addon.authentication.proto.LoginScreenRequest
import com.dalveren.addon.authentication.proto.LoginScreenResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

/** What the helper asks of the app: the signed-in state, the login screen and signing out. */
interface AuthenticationHelperDelegate {
    fun isLoggedIn(): Boolean

    fun startLogin(activity: Activity, request: LoginScreenRequest)

    fun logout()
}

/**
 * Opens the login screen for a page and answers the page once the screen's result comes back;
 * [pageId] is the page that asked last.
 */
class AuthenticationHelper(private val delegate: AuthenticationHelperDelegate) {
    @JvmField
    var pageId: Long = 0
    private var pending: PromiseResolver<LoginScreenResponse>? = null

    fun showLoginScreen(pageId: Int, activity: Activity, request: LoginScreenRequest, resolver: PromiseResolver<LoginScreenResponse>) {
        if (delegate.isLoggedIn()) {
            resolver.resolve(LoginScreenResponse(0))
            return
        }
        this.pageId = pageId.toLong()
        pending?.resolve(LoginScreenResponse(1))
        pending = resolver
        delegate.startLogin(activity, request)
    }

    /** The login screen has closed: the page that opened it learns whether the user signed in. */
    fun handleActivityResult() {
        val resolver = pending ?: return
        pending = null
        resolver.resolve(LoginScreenResponse(if (delegate.isLoggedIn()) 0 else 1))
    }

    fun logout() {
        delegate.logout()
    }
}
