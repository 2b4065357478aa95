/*
 * Bridges the injected UserInfoProvider to script, wrapping each answer in its own response type
 * before resolving the promise. getAccountInfo, isLoggedIn, getUserSession and hasPassword read
 * the provider synchronously and resolve on the spot. requestLoginNonce only starts the work; the
 * promise is settled later by a LoginNonceCallback, once the provider calls it back.
 */
package com.dalveren.app.dre.instantmodule

import com.dalveren.addon.userinfo.UserInfoProvider
import com.dalveren.addon.userinfo.proto.AccountInfoResponse
import com.dalveren.addon.userinfo.proto.HasPasswordResponse
import com.dalveren.addon.userinfo.proto.IsLoggedInResponse
import com.dalveren.addon.userinfo.proto.LoginNonceResponse
import com.dalveren.addon.userinfo.proto.UserSessionResponse
import com.dalveren.leego.annotation.InstantModuleComponent
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.DREUserInfoSpec
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.PromiseResolver

@InstantModuleComponent("DREUserInfo")
class DREUserInfoModule(
    instantModuleContext: InstantModuleContext?,
    private val provider: UserInfoProvider,
) : DREUserInfoSpec(instantModuleContext) {

    override fun getAccountInfo(args: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<AccountInfoResponse>(promise)
        // Any provider exception is turned into a resolved response with code 1 and the exception
        // message. The promise is never rejected.
        try {
            val accountInfo = provider.getAccountInfo()
            promiseResolver.resolve(data = AccountInfoResponse(data = accountInfo))
        } catch (e: Exception) {
            promiseResolver.resolve(
                data = AccountInfoResponse(
                    code = 1,
                    message = e.message
                )
            )
        }
    }

    override fun requestLoginNonce(args: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<LoginNonceResponse>(promise)
        // Returns at once without settling the promise. LoginNonceCallback resolves it when the
        // provider reports success or an error.
        provider.requestLoginNonce(LoginNonceCallback(promiseResolver))
    }

    override fun isLoggedIn(promise: DREPromise) {
        val promiseResolver = PromiseResolver<IsLoggedInResponse>(promise)
        // Provider exceptions are not caught here or in the two methods below, so they reach the
        // caller and the promise stays unsettled.
        val isLoggedIn = provider.isLoggedIn()
        promiseResolver.resolve(data = IsLoggedInResponse(isLoggedIn = isLoggedIn))
    }

    override fun getUserSession(promise: DREPromise) {
        val promiseResolver = PromiseResolver<UserSessionResponse>(promise)
        val userSession = provider.getUserSession()
        promiseResolver.resolve(data = UserSessionResponse(userSession = userSession))
    }

    override fun hasPassword(promise: DREPromise) {
        val promiseResolver = PromiseResolver<HasPasswordResponse>(promise)
        val hasPassword = provider.getHasPassword()
        // The flag crosses the bridge as a number: true becomes 1 and false becomes 0.
        promiseResolver.resolve(data = HasPasswordResponse(hasPassword = if (hasPassword) 1 else 0))
    }

    companion object {
        /**
         * Matches the name given in the InstantModuleComponent annotation.
         */
        const val MODULE_NAME = "DREUserInfo"
        const val FIX_USERINFO_BRIDGE = "fix_userinfo"
    }
}
