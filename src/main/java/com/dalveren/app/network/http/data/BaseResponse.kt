package com.dalveren.app.network.http.data

import com.google.gson.annotations.SerializedName

/** The common head of the app server's JSON answers: an error code (0 on success) and its message. */
open class BaseResponse(
    @SerializedName("error")
    val error: Int? = null,
    @SerializedName("error_msg")
    val errorMsg: String? = null
) {
    open fun isSuccess(): Boolean = error == null || error == 0
}
