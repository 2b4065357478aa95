package com.dalveren.friends

import android.content.Context
import com.dalveren.friends.base.config.FriendInitializer

/** The friends SDK: init(context), once at the app's start, creates the manager that the bridges call. */
object FriendsModule {
    @Volatile
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (!initialized) {
            FriendInitializer.contactFriendManager = ContactFriendManager(context.applicationContext)
            initialized = true
        }
    }

    @JvmStatic
    fun hasInit(): Boolean = initialized
}
