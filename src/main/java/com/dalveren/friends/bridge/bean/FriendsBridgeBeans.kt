package com.dalveren.friends.bridge.bean

import com.dalveren.friendcommon.bridge.bean.ShopeeFriend
import com.dalveren.friendcommon.phonecontact.service.bean.PhoneContact
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GetContactListResponse(@SerializedName("contacts") val contacts: List<PhoneContact>) {
    fun toJsonObject(): JsonObject = Gson().toJsonTree(this).asJsonObject
}

/** Uploads contacts to find friends among them: the given ones, else the whole phone book. */
data class SyncContactRequest(@SerializedName("contacts") val contacts: List<PhoneContact>? = null)

/** A page of the user's Facebook friends who use the shop. */
data class GetFBContactListRequest(@SerializedName("offset") val offset: Int = 0, @SerializedName("limit") val limit: Int = 50)

data class GetFBContactListResponse(@SerializedName("contacts") val contacts: List<ShopeeFriend>)

/** Friends found since the new ones were last cleared. */
data class GetNewFriendsResponse(@SerializedName("friends") val friends: List<ShopeeFriend> = emptyList())
