/*
 * Pre-logout reply whose success also requires a parsed data block, so a successful reply always
 * carries data.
 */
package com.dalveren.app.network.http.data.user

import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.BaseResponse

data class PreLogoutResponse(
    @SerializedName("data")
    val data: PreLogoutResponseData?
) : BaseResponse() {
    override fun isSuccess(): Boolean {
        return super.isSuccess() && data != null
    }
}
