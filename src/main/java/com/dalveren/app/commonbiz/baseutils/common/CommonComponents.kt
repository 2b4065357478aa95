package com.dalveren.app.commonbiz.baseutils.common

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.commonbiz.baseutils.common.user.UserComponent
import com.dalveren.plugins.accountfacade.data.model.UserInfo

/** The app's components as the common business code sees them. */
object CommonComponents {
    /** The signed-in (or guest) user, as the app's user store keeps it; null before the app is up. */
    @JvmStatic
    fun getUserComponent(): UserComponent? {
        val app = ShopeeApplication.get() ?: return null
        val store = app.component?.userStore() ?: return null
        return object : UserComponent {
            override fun getUserInfo(): UserInfo = object : UserInfo {
                override fun isLoggedIn(): Boolean = store.userInfo.isLoggedIn
                // the app's user store keeps no shop of the user
                override fun isMyShop(shopId: Long): Boolean = false
            }
        }
    }
}
