package com.dalveren.app.data.viewmodel.chat

/**
 * A message of the chat as the chat's lists show it. Each kind of message says what it shows as
 * text and hint, and how its bubble is drawn (a tail, the time's place).
 */
abstract class ChatMessage {
    /** The message's text (also what a copy takes); none by default. */
    open fun getText(): String? = null

    /** The short text that stands for the message in previews. */
    open fun getHintText(): String? = getText()

    /** Whether the bubble has a tail. */
    open fun isShowTail(): Boolean = true

    /** Whether the message places its time itself. */
    open fun isCustomTimestampPosition(): Boolean = false
}
