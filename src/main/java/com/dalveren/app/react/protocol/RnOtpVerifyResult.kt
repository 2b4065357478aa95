/*
 * A data holder whose nine nullable fields are filled from JSON by Gson via the serialized keys,
 * so an absent key leaves null. preferredMethod merges the two method codes, and the nested Status
 * enum lists four status strings.
 */
package com.dalveren.app.react.protocol

import com.appsflyer.internal.interfaces.IAFz3z
import com.google.gson.annotations.SerializedName

import org.jetbrains.annotations.NotNull

open class RnOtpVerifyResult(
    @SerializedName("status") val status: String?,
    @SerializedName("page") val page: String?,
    @SerializedName("operation") val operation: Int?,
    @SerializedName("vcodeToken") val vCodeToken: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("seed") val seed: String?,
    @SerializedName("channelType") val channelType: Int?,
    @SerializedName("loginMethod") val loginMethod: Int?,
    @SerializedName("signupMethod") val signupMethod: Int?) {

    companion object {
        // Runtime patch hook, set from outside
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    val preferredMethod: Int?
        get() {
            // A non-null loginMethod always wins: loginMethod=null, signupMethod=2 gives 2; both
            // null gives null.
            return loginMethod ?: signupMethod
        }

    /**
     * Nothing shown links these values to the plain-string status field.
     */
    enum class Status(@NotNull val value: String) {
        SUCCESS("success"),
        CANCEL("cancel"),
        ERROR("error"),
        OTHER("other");

        companion object {
            @JvmField
            var perfEntry: IAFz3z? = null
        }
    }
}
