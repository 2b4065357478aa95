/*
 * Maps a login nonce request's outcome to a LoginNonceResult for the V2 bridge. The mapping is the
 * same as LoginNonceCallback's, but it resolves through a PromiseResolverV2.
 */
package com.dalveren.addon.userinfo.bridge.react

import com.dalveren.addon.userinfo.proto.LoginNonceData
import com.dalveren.addon.userinfo.proto.LoginNonceInfo
import com.dalveren.addon.userinfo.proto.LoginNonceListener
import com.dalveren.addon.userinfo.proto.LoginNonceResult
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2
import java.io.IOException

class LoginNonceCallbackV2(private val resolver: PromiseResolverV2<LoginNonceResult>) : LoginNonceListener {
    override fun onRequestLoginNonceError(e: Throwable) {
        // An IOException, including its subclasses, resolves as code 2. Anything else resolves as
        // code 3, and the message may be null.
        if(e is IOException) {
            resolver.resolve(LoginNonceResult.Error(2, e.message))
        } else {
            resolver.resolve(LoginNonceResult.Error(3, e.message))
        }
    }

    override fun onRequestLoginNonceSuccess(nonceData: LoginNonceData) {
        val data = LoginNonceInfo(nonceData)
        // A non-zero code becomes Error 1, which still carries the wrapped data alongside
        // nonceData's message.
        if(data.code() == 0) {
            resolver.resolve(LoginNonceResult.Success(data))
        } else {
            resolver.resolve(LoginNonceResult.Error(1, nonceData.message(), data))
        }
    }
}
