/*
 * Adapts the provider's login-nonce callback to a promise resolver, so that every outcome resolves
 * rather than rejects. Failures carry a numeric code that separates rejected requests from I/O and
 * other errors.
 */
package com.dalveren.app.dre.instantmodule

import com.dalveren.addon.userinfo.proto.LoginNonceData
import com.dalveren.addon.userinfo.proto.LoginNonceResponse
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult
import com.dalveren.leego.js.core.instantmodule.PromiseResolver

import java.io.IOException

internal class LoginNonceCallback(private val resolver: PromiseResolver<LoginNonceResponse>) :
    RequestLoginNonceCallback {

    override fun onSuccess(result: RequestLoginNonceResult) {
        val response = LoginNonceData(result)
        // Success depends on the errorCode of the wrapped LoginNonceData, but the Failure response
        // takes its code from the raw result.
        if (response.errorCode == 0) {
            resolver.resolve(LoginNonceResponse.Success(response = response))
        } else {
            resolver.resolve(data = LoginNonceResponse.Failure(code = result.code, response = response))
        }
    }

    override fun onError(error: Throwable) {
        // An IOException maps to code 2 and any other Throwable maps to code 3. Both carry only
        // the error message.
        if (error is IOException) {
            resolver.resolve(data = LoginNonceResponse.Failure(code = 2, message = error.message))
        } else {
            resolver.resolve(data = LoginNonceResponse.Failure(code = 3, message = error.message))
        }
    }
}
