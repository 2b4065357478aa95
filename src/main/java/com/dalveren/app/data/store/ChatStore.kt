package com.dalveren.app.data.store

import android.content.Context
import com.dalveren.app.network.http.data.chat.Conversation
import com.google.gson.Gson

/** The user's chats as the chat list received them, kept per opposite user id. */
class ChatStore(context: Context) {
    private val prefs = context.getSharedPreferences("chat_store", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun save(conversations: List<Conversation>) {
        val editor = prefs.edit()
        conversations.forEach { conv -> conv.userId?.let { editor.putString("user_$it", gson.toJson(conv)) } }
        editor.apply()
    }

    /** Every saved chat, in no particular order. */
    fun getAll(): List<Conversation> =
        prefs.all.keys.filter { it.startsWith("user_") }.mapNotNull { prefs.getString(it, null) }
            .map { gson.fromJson(it, Conversation::class.java) }

    /** The chat with [userId], or null when the user has none. */
    fun getChatByUserId(userId: Long): Conversation? =
        prefs.getString("user_$userId", null)?.let { gson.fromJson(it, Conversation::class.java) }
}
