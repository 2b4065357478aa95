package com.dalveren.addon.userinfo.impl

import com.dalveren.addon.userinfo.UserAccountProvider
import com.dalveren.addon.userinfo.UserAccountProviderHolder
import com.dalveren.addon.userinfo.UserInfoProvider
import com.dalveren.addon.userinfo.proto.BindThirdPartyListener
import com.dalveren.addon.userinfo.proto.BindThirdPartyRequest
import com.dalveren.addon.userinfo.proto.BindThirdPartyResponse
import com.dalveren.addon.userinfo.proto.LoginNonceListener
import com.dalveren.addon.userinfo.proto.UpdatePhonePopupListener
import com.dalveren.addon.userinfo.proto.UpdatePhoneRequest
import com.dalveren.addon.userinfo.proto.UpdatePhoneResponse
import com.dalveren.addon.userinfo.proto.LoginNonceData
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.dre.instantmodule.DREUserInfoModule
import com.dalveren.app.network.request.auth.LoginNonceRequest
import com.dalveren.leego.js.core.instantmodule.InstantModuleRegistry

/**
 * The user info that the app keeps in its UserStore: the account, and the session token and
 * password state of its login; a login nonce is asked of the account server for that session.
 * The sign-in services are not part of this build: binding a third-party account or changing the
 * phone number fails (code 1).
 */
class UserStoreInfoProvider(private val userStore: UserStore) : UserInfoProvider, UserAccountProvider {

    override fun getAccountInfo(): Any? {
        val user = userStore.userInfo
        check(user.isLoggedIn) { "not logged in" }
        return user
    }

    override fun requestLoginNonce(callback: RequestLoginNonceCallback) {
        LoginNonceRequest().send(userStore.sessionToken, callback)
    }

    override fun isLoggedIn(): Boolean = userStore.userInfo.isLoggedIn

    override fun getUserSession(): Any? = userStore.sessionToken.ifEmpty { null }

    override fun getHasPassword(): Boolean = userStore.hasPassword()

    override fun getAccountInfo(param: String?): Any? = getAccountInfo()

    override fun hasPassword(): Boolean = getHasPassword()

    override fun requestLoginNonce(listener: LoginNonceListener) {
        requestLoginNonce(object : RequestLoginNonceCallback {
            override fun onSuccess(result: RequestLoginNonceResult) = listener.onRequestLoginNonceSuccess(LoginNonceData(result))

            override fun onError(error: Throwable) = listener.onRequestLoginNonceError(error)
        })
    }

    override fun bindThirdParty(request: BindThirdPartyRequest?, listener: BindThirdPartyListener) {
        listener.onResult(BindThirdPartyResponse(1, "account service not available"))
    }

    override fun showUpdatePhonePopup(request: UpdatePhoneRequest?, listener: UpdatePhonePopupListener) {
        listener.onResult(UpdatePhoneResponse(1, "account service not available"))
    }

    companion object {
        /** Makes this the app's provider (DREUserInfo's and GAUserInfo's) and registers the DREUserInfo module on it. */
        @JvmStatic
        fun install(userStore: UserStore) {
            val provider = UserStoreInfoProvider(userStore)
            UserInfoProvider.instance = provider
            UserAccountProviderHolder.provider = provider
            InstantModuleRegistry.register(DREUserInfoModule::class.java) { DREUserInfoModule(it, provider) }
        }
    }
}
