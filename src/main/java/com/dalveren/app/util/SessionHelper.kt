package com.dalveren.app.util

import com.dalveren.app.data.store.UserStore

/** The user's session as the screens see it. */
class SessionHelper(private val userStore: UserStore) {
    fun isLoggedIn(): Boolean = userStore.userInfo.isLoggedIn
}
