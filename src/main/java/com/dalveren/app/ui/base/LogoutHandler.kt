package com.dalveren.app.ui.base

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import com.dalveren.app.network.request.LoginRequest

/**
 * Signs the user out: the stored account and session are cleared, LOGOUT_SUCCESS is posted and the
 * EventCenter is told (notifyLoginStatus).
 */
class LogoutHandler {
    fun logout() {
        val app = ShopeeApplication.get()
        app.appComponent.userStore().setUserInfo(UserInfo())
        app.appComponent.userStore().setSession(null, false)
        app.userComponent.eventBus().post("LOGOUT_SUCCESS", null)
        LoginRequest.notifyLoginStatus(false)
    }
}
