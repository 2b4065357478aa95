package com.dalveren.plugins.chatinterface.pageinfo

/** The chat page that shows a message: its type and conversation. */
data class ChatPageInfo(val pageType: String, val convId: Long)
