package com.dalveren.app.ui.base

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo

/** Signs the user out: the stored account is cleared and LOGOUT_SUCCESS is posted. */
class LogoutHandler {
    fun logout() {
        val app = ShopeeApplication.get()
        app.appComponent.userStore().setUserInfo(UserInfo())
        app.userComponent.eventBus().post("LOGOUT_SUCCESS", null)
    }
}
