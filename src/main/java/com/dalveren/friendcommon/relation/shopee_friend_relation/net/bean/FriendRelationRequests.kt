package com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean

import com.google.gson.annotations.SerializedName

/** Blocks (or unblocks) friends. */
data class BlockFriendsRequest(@SerializedName("userIds") val userIds: List<Long> = emptyList(), @SerializedName("block") val block: Boolean = true)

/** Deletes one friend. */
data class DeleteFriendRequest(@SerializedName("userId") val userId: Long = 0)
