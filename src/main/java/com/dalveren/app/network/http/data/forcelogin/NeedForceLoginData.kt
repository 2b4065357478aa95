package com.dalveren.app.network.http.data.forcelogin

import com.google.gson.annotations.SerializedName

/**
 * @property [needForceLogin] Indication of if force login is needed.
 */
data class NeedForceLoginData(
    @SerializedName("need_force_login") val needForceLogin: Boolean? = null
)
