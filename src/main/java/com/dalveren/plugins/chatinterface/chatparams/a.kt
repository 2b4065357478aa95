package com.dalveren.plugins.chatinterface.chatparams

/**
 * The parameters that name one chat (the name its callers give it): the business the chat belongs
 * to, the conversation and the other user. Chat events carry them and are matched by equality.
 */
data class a(val bizId: Int, val convId: Long, val toUserId: Long)
