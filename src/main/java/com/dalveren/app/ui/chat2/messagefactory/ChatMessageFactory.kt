package com.dalveren.app.ui.chat2.messagefactory

import android.util.Base64
import com.dalveren.app.data.viewmodel.chat.ChatDREMessage
import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.app.data.viewmodel.chat.ChatQuestionListMessage
import com.dalveren.app.dre.container.DreContainerHelper
import com.dalveren.protocol.shop.ChatMsgQuestionList
import com.dalveren.sdk.modules.chat.ChatModule
import okio.ByteString.Companion.toByteString
import org.json.JSONObject

/**
 * The chat's message view models, by message type, from the chat server's message JSON (id, type,
 * conversation_id, text, content, from_me, label_type). A type that has a DRE config is a DRE
 * message; a type with no view model here gives null (the chat shows its text).
 */
object ChatMessageFactory {
    /** The chatbot's list of questions to pick (ChatMsgQuestionList). */
    const val TYPE_QUESTION_LIST = 19

    @JvmStatic
    fun create(json: JSONObject): ChatMessage? {
        val type = json.optInt("type", ChatModule.TYPE_TEXT)
        val content = json.optJSONObject("content")
        val message = when {
            type == TYPE_QUESTION_LIST && content != null -> ChatQuestionListMessage(questionList(content))
            DreContainerHelper.getConfig(type) != null -> ChatDREMessage().apply { text = json.optString("text", null) }
            else -> return null
        }
        message.messageId = json.optLong("id")
        message.type = type
        message.chatMsgJson = content?.toString()
        message.pchatId = json.optString("conversation_id", null)
        message.isFromMe = json.optBoolean("from_me")
        message.chatLabelType = json.optInt("label_type")
        return message
    }

    private fun questionList(content: JSONObject): ChatMsgQuestionList {
        val items = content.optJSONArray("questions")
        val questions = (0 until (items?.length() ?: 0)).mapNotNull { items!!.optJSONObject(it) }.map {
            val data = it.optString("pass_through_data", "")
            ChatMsgQuestionList.Question(it.optString("text", null),
                if (data.isEmpty()) null else Base64.decode(data, Base64.NO_WRAP).toByteString())
        }
        return ChatMsgQuestionList(content.optString("title", null), questions)
    }
}
