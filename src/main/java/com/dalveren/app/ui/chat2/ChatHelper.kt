package com.dalveren.app.ui.chat2

/** The chat that the user is in, as the chat screens report it. */
class ChatHelper private constructor() {
    /** The conversation that a chat room shows now; 0 when the user is in none. */
    @Volatile
    var currentConvId: Long = 0L
        private set

    fun onEnterChat(convId: Long) {
        currentConvId = convId
    }

    fun onLeaveChat() {
        currentConvId = 0L
    }

    companion object {
        @JvmStatic
        val instance = ChatHelper()
    }
}
