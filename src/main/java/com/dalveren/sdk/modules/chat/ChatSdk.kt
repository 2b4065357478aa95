package com.dalveren.sdk.modules.chat

/** The chat SDK as one chat room holds it: the room's context. */
class ChatSdk(val chatContext: ChatContext)

/** Where the chat room was opened from (its page source, for the chat's reports). */
class ChatContext(val pageSource: String)
