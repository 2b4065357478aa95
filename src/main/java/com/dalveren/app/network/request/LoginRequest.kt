package com.dalveren.app.network.request

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.network.data.common.ResponseCommonData
import com.dalveren.protocol.action.ResponseCommon
import com.dalveren.sdk.EventCenter
import com.dalveren.sdk.SdkHostModules
import com.garena.framework.event.handler.EventHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Executors

/**
 * A request to the account server (the app's shared Retrofit base and HTTP client), sent off the main thread.
 * An answer that went wrong is posted as ResponseCommonData to the registered event handlers;
 * no server or no answer is the network error -100. A login that went through saves the user with
 * its session token (every login here is a password login, so the account has a password), posts
 * the signed-in UserInfo and tells the app's EventCenter (notifyLoginStatus).
 */
abstract class LoginRequest {

    protected fun post(
        path: String,
        body: JsonObject,
        onError: (Int, ResponseCommon?) -> Unit = { error, answer -> EventHandler.post(ResponseCommonData(error, "", answer ?: ResponseCommon())) },
        onSuccess: (ResponseCommon) -> Unit = { loggedIn(it) },
    ) {
        EXECUTOR.execute {
            val answer = call(path, body)
            val error = answer?.error ?: NETWORK_ERROR
            if (error == 0) {
                onSuccess(answer!!)
            } else {
                onError(error, answer)
            }
        }
    }

    private fun call(path: String, body: JsonObject): ResponseCommon? {
        val network = SdkHostModules.getInstance().networkModule
        return try {
            val request = Request.Builder().url(network.getRetrofit().baseUrl().resolve(path.trimStart('/'))!!)
                .post(body.toString().toRequestBody("application/json".toMediaType())).build()
            network.getOkHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) null else GSON.fromJson(response.body!!.string(), ResponseCommon::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    protected fun loggedIn(answer: ResponseCommon, store: UserStore = ShopeeApplication.get().component.userStore()) {
        val info = UserInfo(answer.userid ?: 0L)
        store.setSession(answer.m_token, true)
        store.setUserInfo(info)
        EventHandler.post(info)
        notifyLoginStatus(true)
    }

    companion object {
        const val NETWORK_ERROR = -100
        const val LOGIN = "/api/v4/account/login"
        const val SEND_OTP = "/api/v4/account/send_otp"
        const val VERIFY_OTP = "/api/v4/account/verify_otp"
        const val LOGIN_NONCE = "/api/v4/account/login_nonce"
        private val GSON = Gson()
        private val EXECUTOR = Executors.newSingleThreadExecutor()

        /** Tells the app's EventCenter listeners (the check-in widget, subscribed pages) that the user signed in or out. */
        @JvmStatic
        fun notifyLoginStatus(loggedIn: Boolean) {
            EventCenter.getInstance().post("notifyLoginStatus", JsonObject().apply { addProperty("isLoggedIn", loggedIn) })
        }
    }
}

/** A password login by one kind of login id. */
abstract class PasswordLoginRequest(private val type: String) : LoginRequest() {
    fun send(loginId: String, password: String, requestId: String) {
        post(LOGIN, JsonObject().apply {
            addProperty("type", type)
            addProperty("login_id", loginId)
            addProperty("password", password)
            addProperty("request_id", requestId)
            addProperty("device_id", ShopeeApplication.get().component.deviceStore().deviceId)
        })
    }
}
