/*
 * Pre-logout payload carrying the quick-login status code, with named values and a check for the
 * enabled one.
 */
package com.dalveren.app.network.http.data.user

import com.google.gson.annotations.SerializedName

data class PreLogoutResponseData(
    @SerializedName("quick_login_status")
    val quickLoginStatus: Int?
) {
    object QuickLoginStatus {
        const val DISABLED = 0
        const val ENABLED = 1
    }

    /**
     * A null status, or any code other than 1, counts as not enabled.
     */
    fun isQuickLoginEnabled(): Boolean {
        return quickLoginStatus != null
            && quickLoginStatus == QuickLoginStatus.ENABLED
    }
}
