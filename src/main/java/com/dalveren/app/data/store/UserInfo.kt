package com.dalveren.app.data.store

/** The signed-in account as the app keeps it; userId 0 means no one is signed in. */
data class UserInfo(
    @JvmField val userId: Long = 0L,
    @JvmField val phone: String = ""
) {
    val isLoggedIn: Boolean
        get() = userId > 0L
}
