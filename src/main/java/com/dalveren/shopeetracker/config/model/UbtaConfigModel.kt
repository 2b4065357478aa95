package com.dalveren.shopeetracker.config.model

import com.google.gson.annotations.SerializedName

/**
 * One blacklisted event: app id, operation, and (empty for "any") type, view class and request type.
 */
data class UbtaConfigModel(
    @SerializedName("app_id") var appId: Int?,
    @SerializedName("operation") var operation: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("view_class") var viewClass: String?,
    @SerializedName("request_type") var requestType: String?
) {
    /** Missing fields become "", as checkIfForbidden compares with "". */
    fun convertToEmpty() {
        operation = operation ?: ""
        type = type ?: ""
        viewClass = viewClass ?: ""
        requestType = requestType ?: ""
    }
}
