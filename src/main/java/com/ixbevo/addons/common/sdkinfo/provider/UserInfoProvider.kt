package com.ixbevo.addons.common.sdkinfo.provider

import com.dalveren.app.application.ShopeeApplication

/** The host app's user for the pay SDK: its user id, 0 when nobody is logged in. */
class UserInfoProvider {
    fun fetchUid(callback: (Long) -> Unit) {
        callback(ShopeeApplication.get()?.appComponent?.userInfo()?.userId ?: 0L)
    }
}
