package com.dalveren.addon.flashcallotp.proto

import com.google.gson.annotations.SerializedName

/** preListen's answer: the id of the continuation that listen then waits on. */
data class FlashCallInfo(@SerializedName("id") val id: String)

/**
 * listen's call: the continuation's id, how many last digits of the calling number are the code,
 * and how long to wait (ms).
 */
data class ListenRequest(
    @SerializedName("id") val id: String?,
    @SerializedName("codeLength") val codeLength: Int = 4,
    @SerializedName("timeout") val timeout: Long = 60_000,
)

/** listen's answer: the continuation's id and the code. */
data class ListenResponse(@SerializedName("id") val id: String, @SerializedName("code") val code: String)

interface ListenerCallback {
    fun onSuccess(id: String, code: String)

    fun onError(id: String, throwable: Throwable?)
}
