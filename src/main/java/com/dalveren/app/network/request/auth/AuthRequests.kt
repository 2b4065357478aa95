package com.dalveren.app.network.request.auth

import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.network.data.otp.OtpRequestEvent
import com.dalveren.app.network.request.LoginRequest
import com.dalveren.app.network.request.PasswordLoginRequest
import com.google.gson.JsonObject
import java.io.IOException

class EmailLoginRequest : PasswordLoginRequest("email")

class PhoneLoginRequest : PasswordLoginRequest("phone")

class UsernameLoginRequest : PasswordLoginRequest("username")

/**
 * Asks the server to send the login's one-time code (again) over a channel; the code that went
 * out is posted as the data event otpRequestEvent.
 */
class ResendOtpRequest(
    private val phone: String,
    private val requestId: String,
    private val flowType: Int,
) : LoginRequest() {
    fun send(actionType: Int, token: String?, resend: Boolean, fromLogin: Boolean) {
        post(SEND_OTP, JsonObject().apply {
            addProperty("phone", phone)
            addProperty("request_id", requestId)
            addProperty("flow_type", flowType)
            addProperty("action_type", actionType)
            addProperty("token", token ?: "")
            addProperty("resend", resend)
        }) { answer ->
            ShopeeApplication.get().component.dataEventBus().events().otpRequestEvent.setData(
                OtpRequestEvent(answer.requestid, fromLogin, answer.otp_delivery_channel ?: actionType,
                    answer.otp_available_channels ?: emptyList())
            ).post()
        }
    }
}

/** Sends the one-time code that the user typed; a right code signs the user in on this device. */
class VerifyOtpRequest : LoginRequest() {
    fun send(
        userStore: UserStore,
        deviceId: String,
        phone: String,
        code: String,
        email: String,
        loginId: String,
        requestId: String,
        fromLogin: Boolean,
    ) {
        post(VERIFY_OTP, JsonObject().apply {
            addProperty("device_id", deviceId)
            addProperty("phone", phone)
            addProperty("code", code)
            addProperty("email", email)
            addProperty("login_id", loginId)
            addProperty("request_id", requestId)
            addProperty("from_login", fromLogin)
        }) { answer -> loggedIn(answer, userStore) }
    }
}

/**
 * Asks the account server for a login nonce of the signed-in session; a refusal comes back with
 * the server's code, no answer as an IOException.
 */
class LoginNonceRequest : LoginRequest() {
    fun send(sessionToken: String, callback: RequestLoginNonceCallback) {
        post(LOGIN_NONCE, JsonObject().apply { addProperty("token", sessionToken) }, { error, _ ->
            if (error == NETWORK_ERROR) callback.onError(IOException("login server not reachable"))
            else callback.onSuccess(RequestLoginNonceResult(error, "login nonce refused", null))
        }) { answer -> callback.onSuccess(RequestLoginNonceResult(0, null, answer.nonce)) }
    }
}
