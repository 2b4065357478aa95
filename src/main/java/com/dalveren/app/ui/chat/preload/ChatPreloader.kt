package com.dalveren.app.ui.chat.preload

import com.garena.android.appkit.logging.AppLogger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches the latest messages of conversations before their chat screen opens and keeps them per
 * chat id. The chat server is the app's server (system property app.server.url).
 */
object ChatPreloader {
    private val client = OkHttpClient()
    val preloaded: MutableMap<Long, String> = ConcurrentHashMap()

    /** True when at least one conversation got messages; false when none had any or the API failed. */
    fun preloadConversations(chatIds: List<Long>): Boolean {
        val base = System.getProperty("app.server.url") ?: return false
        var loaded = false
        for (chatId in chatIds) {
            try {
                val request = Request.Builder().url("$base/api/v4/chat/messages?conversation_id=$chatId").build()
                client.newCall(request).execute().use { response ->
                    val body = response.body?.string()
                    if (!response.isSuccessful || body == null) return@use
                    val messages = JSONObject(body).optJSONArray("messages")
                    if (messages != null && messages.length() > 0) {
                        preloaded[chatId] = messages.toString()
                        loaded = true
                    }
                }
            } catch (e: Exception) {
                AppLogger.d(e)
            }
        }
        return loaded
    }
}
