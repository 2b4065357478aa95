package com.dalveren.app.network.http.data.user

import com.google.gson.annotations.SerializedName

data class CheckAccountExistResponseData(
    @SerializedName("exist") val exist: Boolean?,
    @SerializedName("user") val user: CheckAccountExistUser?
)

data class CheckAccountExistUser(
    @SerializedName("userid") val userId: Long?,
    @SerializedName("username") val username: String?,
    @SerializedName("portrait") val portrait: String?
)
