package com.dalveren.addon.userinfo.proto

/** The answers of the user-info bridges, sent to JS as JSON; code 0 is success. */
class AccountInfoResponse(val code: Int = 0, val message: String? = null, val data: Any? = null)

class HasPasswordResponse(val code: Int = 0, val hasPassword: Int)

class IsLoggedInResponse(val code: Int = 0, val isLoggedIn: Boolean)

/** The session goes out as data; the DRE bridge names it userSession. */
class UserSessionResponse(val code: Int = 0, userSession: Any? = null, data: Any? = userSession) {
    val data: Any? = data
}

sealed class LoginNonceResponse(val code: Int, val message: String?) {
    class Success(val response: LoginNonceData) : LoginNonceResponse(0, null)

    class Failure(code: Int, message: String? = null, val response: LoginNonceData? = null) :
        LoginNonceResponse(code, message)
}

/** What the login server answers to a nonce request. */
class RequestLoginNonceResult(val code: Int, val message: String?, val nonce: String?)

/** The nonce answer as the bridges hand it on; errorCode 0 is success. */
class LoginNonceData(result: RequestLoginNonceResult) {
    val errorCode: Int = result.code
    val message: String? = result.message
    val nonce: String? = result.nonce

    fun message() = message
}

interface RequestLoginNonceCallback {
    fun onSuccess(result: RequestLoginNonceResult)

    fun onError(error: Throwable)
}
