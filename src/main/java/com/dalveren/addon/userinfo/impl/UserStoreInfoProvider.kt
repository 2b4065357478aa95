package com.dalveren.addon.userinfo.impl

import com.dalveren.addon.userinfo.UserInfoProvider
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.dre.instantmodule.DREUserInfoModule
import com.dalveren.leego.js.core.instantmodule.InstantModuleRegistry
import java.io.IOException

/**
 * The user info that the app keeps in its UserStore. The sign-in service is not part of this
 * build: no session token or password state is kept, and a login nonce cannot be fetched.
 */
class UserStoreInfoProvider(private val userStore: UserStore) : UserInfoProvider {

    override fun getAccountInfo(): Any? {
        val user = userStore.userInfo
        check(user.isLoggedIn) { "not logged in" }
        return user
    }

    override fun requestLoginNonce(callback: RequestLoginNonceCallback) {
        callback.onError(IOException("login server not reachable"))
    }

    override fun isLoggedIn(): Boolean = userStore.userInfo.isLoggedIn

    override fun getUserSession(): Any? = null

    override fun getHasPassword(): Boolean = false

    companion object {
        /** Makes this the app's provider and registers the DREUserInfo module on it. */
        @JvmStatic
        fun install(userStore: UserStore) {
            val provider = UserStoreInfoProvider(userStore)
            UserInfoProvider.instance = provider
            InstantModuleRegistry.register(DREUserInfoModule::class.java) { DREUserInfoModule(it, provider) }
        }
    }
}
