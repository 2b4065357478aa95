/*
 * Turns the outcome of a login nonce request into a LoginNonceResult and resolves the promise with
 * it. Failures reach JavaScript as resolved Error values, not rejections, and each kind of failure
 * gets its own code.
 */
package com.dalveren.addon.userinfo.bridge.react

import com.dalveren.addon.userinfo.proto.LoginNonceData
import com.dalveren.addon.userinfo.proto.LoginNonceInfo
import com.dalveren.addon.userinfo.proto.LoginNonceListener
import com.dalveren.addon.userinfo.proto.LoginNonceResult
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import java.io.IOException

class LoginNonceCallback(private val resolver: PromiseResolver<LoginNonceResult>) : LoginNonceListener {
    override fun onRequestLoginNonceError(e: Throwable) {
        // Code 2 covers IOException and its subclasses, and code 3 covers any other Throwable. The
        // message may be null.
        if(e is IOException) {
            resolver.resolve(LoginNonceResult.Error(2, e.message))
        } else {
            resolver.resolve(LoginNonceResult.Error(3, e.message))
        }
    }

    override fun onRequestLoginNonceSuccess(nonceData: LoginNonceData) {
        val data = LoginNonceInfo(nonceData)
        // Only a zero code counts as success. Any other code resolves Error 1 with nonceData's
        // message and the wrapped data.
        if(data.code() == 0) {
            resolver.resolve(LoginNonceResult.Success(data))
        } else {
            resolver.resolve(LoginNonceResult.Error(1, nonceData.message(), data))
        }
    }
}
