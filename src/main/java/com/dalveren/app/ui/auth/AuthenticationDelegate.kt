package com.dalveren.app.ui.auth

import android.app.Activity
import com.dalveren.addon.authentication.bridge.react.AuthenticationHelperDelegate
import com.dalveren.addon.authentication.proto.LoginScreenRequest
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.biz.user.api.service.UserServiceProvider
import com.dalveren.app.biz.user.api.service.client.LoginLaunchRequest
import com.dalveren.app.data.store.UserInfo
import com.dalveren.app.ui.base.LogoutHandler

/** The app's side of sign-in for pages: its user store, its login route and its sign-out. */
class AuthenticationDelegate(private var userInfo: UserInfo) : AuthenticationHelperDelegate {

    override fun isLoggedIn(): Boolean {
        userInfo = ShopeeApplication.get().component.userInfo()
        return userInfo.isLoggedIn
    }

    override fun startLogin(activity: Activity, request: LoginScreenRequest) {
        UserServiceProvider.get().loginNavigationService.startLogin(activity,
            LoginLaunchRequest(false, false, false, true, request.source, null))
    }

    override fun logout() {
        LogoutHandler().logout()
    }
}
