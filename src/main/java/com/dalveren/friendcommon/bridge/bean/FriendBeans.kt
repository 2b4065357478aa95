package com.dalveren.friendcommon.bridge.bean

import com.google.gson.annotations.SerializedName

/** A user of the shop who is a friend of the user. */
data class ShopeeFriend(
    @SerializedName("userId") val userId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
)

/** A page of the user's friends. */
data class GetShopeeFriendListRequest(@SerializedName("offset") val offset: Int = 0, @SerializedName("limit") val limit: Int = 50)

data class GetShopeeFriendListResponse(@SerializedName("friends") val friends: List<ShopeeFriend>)

/** A contact to add to the phone book through the system's contact editor. */
data class AddContactRequest(@SerializedName("name") val name: String?, @SerializedName("phoneNumber") val phoneNumber: String?)

/** The contact that the editor saved. */
data class AddContactResponse(@SerializedName("contactUri") val contactUri: String?)
