package com.dalveren.addon.userinfo

import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback

/** The signed-in user's data as the user-info bridges (DREUserInfo) ask the host for it. */
interface UserInfoProvider {
    /** The account of the signed-in user; throws when there is none. */
    fun getAccountInfo(): Any?

    fun requestLoginNonce(callback: RequestLoginNonceCallback)

    fun isLoggedIn(): Boolean

    fun getUserSession(): Any?

    fun getHasPassword(): Boolean

    companion object {
        /** The host's provider, set at start. */
        var instance: UserInfoProvider? = null
    }
}
