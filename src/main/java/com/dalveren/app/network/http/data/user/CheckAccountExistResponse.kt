/*
 * Server reply to the account-exists check, built on BaseResponse success.
 */
package com.dalveren.app.network.http.data.user

import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.BaseResponse

class CheckAccountExistResponse(
    @SerializedName("data")
    val data: CheckAccountExistResponseData?
) : BaseResponse() {
    companion object {
        const val ERROR_PARAMS = 10002
        const val ERROR_LIMIT = 12300011
    }

    /**
     * True only with base success, exist exactly true and a non-null user; null data makes both
     * null-safe checks fail.
     */
    fun isSuccessWithExistedAccount(): Boolean {
        return isSuccess() && data?.exist == true && data?.user != null
    }
}
