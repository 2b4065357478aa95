package com.dalveren.app.network.http.api

import com.dalveren.app.network.http.data.chat.Conversation
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The chat server's API (the app's server, system property app.server.url). */
interface ChatApi {
    /** The signed-in user's conversations of the given chat businesses. */
    @GET("api/v4/chat/conversations")
    fun getConversations(@Query("biz_id") bizIds: List<Int>): Call<ConversationList>

    class ConversationList(
        @SerializedName("conversations")
        val conversations: List<Conversation>?,
    )
}
