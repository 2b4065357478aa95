package com.dalveren.app.commonbiz.baseutils.common.user

import com.dalveren.plugins.accountfacade.data.model.UserInfo

/** The user's objects that the common business code reads. */
interface UserComponent {
    fun getUserInfo(): UserInfo?
}
