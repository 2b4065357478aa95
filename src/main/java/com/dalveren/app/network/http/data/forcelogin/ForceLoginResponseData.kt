package com.dalveren.app.network.http.data.forcelogin

import com.google.gson.annotations.SerializedName

/**
 * @property [error] Error code of the http request.
 * @property [errorMsg] Message for error code.
 * @property [data] Data of if force login is needed.
 * @see [NeedForceLoginData]
 */
data class ForceLoginResponseData(
    @SerializedName("error") val error: Int? = null,
    @SerializedName("error_msg") val errorMsg: String? = null,
    @SerializedName("data") val data: NeedForceLoginData? = null
)
