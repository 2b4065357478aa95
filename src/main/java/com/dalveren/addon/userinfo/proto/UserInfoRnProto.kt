package com.dalveren.addon.userinfo.proto

// The GAUserInfo module's requests, answers and listeners (code 0 is success).

class BindThirdPartyRequest(val type: String?, val token: String?)

class BindThirdPartyResponse(val code: Int, val message: String? = null)

interface BindThirdPartyListener {
    fun onResult(response: BindThirdPartyResponse)
}

class UpdatePhoneRequest(val phone: String?, val scene: String?)

class UpdatePhoneResponse(val code: Int, val message: String? = null)

interface UpdatePhonePopupListener {
    fun onResult(response: UpdatePhoneResponse)
}

interface LoginNonceListener {
    fun onRequestLoginNonceError(e: Throwable)

    fun onRequestLoginNonceSuccess(nonceData: LoginNonceData)
}

/** The nonce answer as GAUserInfo hands it to JS. */
class LoginNonceInfo(nonceData: LoginNonceData) {
    private val code: Int = nonceData.errorCode
    val nonce: String? = nonceData.nonce

    fun code() = code
}

sealed class LoginNonceResult(val code: Int, val message: String?) {
    class Success(val data: LoginNonceInfo) : LoginNonceResult(0, null)

    class Error(code: Int, message: String?, val data: LoginNonceInfo? = null) : LoginNonceResult(code, message)
}
