package com.dalveren.friendcommon.relation.phone_contact_relation.net.bean

import com.google.gson.annotations.SerializedName

/** Users found through the phone book that the user takes as friends. */
data class SyncShopeeFriendsRequest(@SerializedName("userIds") val userIds: List<Long> = emptyList())
