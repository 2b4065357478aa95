package com.dalveren.friends.base.config

import com.dalveren.friends.ContactFriendManager

/** What FriendsModule.init sets up. */
object FriendInitializer {
    lateinit var contactFriendManager: ContactFriendManager
}
