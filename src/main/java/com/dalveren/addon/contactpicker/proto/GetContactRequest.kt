/*
 * Request body for getContacts, mapped by Gson from the JSON keys type and userStatus.
 */
package com.dalveren.addon.contactpicker.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.addon.common.BridgeResultPayload

data class GetContactRequest(
    @SerializedName("type")
    val type: Int,

    @SerializedName("userStatus")
    val userStatus: Int

) : BridgeResultPayload()
