/*
 * Turns a question-list protocol message into a chat message: the formatted title becomes the
 * text, and each question pairs formatted text with an optional pass-through payload. Equality
 * adds the question list to the parent's check. Impression data is built only when the reporter
 * accepts the message, and any failure is logged and gives null.
 */
package com.dalveren.app.data.viewmodel.chat

import com.google.gson.JsonObject
import com.dalveren.app.application.AppErrorLogger
import com.dalveren.app.data.chat.ChatImpressionReportData
import com.dalveren.app.data.chat.ChatImpressionReporter
import com.dalveren.app.ui.chat2.ChatHelper
import com.dalveren.app.ui.chat2.utils.ChatTextUtils
import com.dalveren.plugins.chatinterface.pageinfo.ChatPageInfo
import com.dalveren.protocol.shop.ChatMsgQuestionList
import com.dalveren.sdk.modules.chat.ChatSdk
import okio.ByteString

class ChatQuestionListMessage(detail: ChatMsgQuestionList) : ChatMessage(), ChatBotMessageProvider {

  val questions: List<Question>

  init {
    text = ChatTextUtils.formatText(detail.title)
    val questionList = detail.questions
    // Keeps the order of detail.questions and passes each payload through unchanged, without
    // formatting.
    questions = questionList.map { question ->
      Question(
          text = ChatTextUtils.formatText(question.text),
          payload = question.pass_through_data)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as ChatQuestionListMessage

    // Question is a plain class without equals, so this list comparison matches elements by
    // reference, not by their text or payload.
    if (questions != other.questions) return false

    return true
  }

  class Question(
      val text: String,
      val payload: ByteString?,
  )

  override fun getImpressionReportData(
      chatSdk: ChatSdk,
      pageInfo: ChatPageInfo,
  ): ChatImpressionReportData? {
    /**
     * Catching Throwable means a failure while filling the JSON or building params is logged and
     * the method returns null instead of throwing.
     */
    try {
      // Only messages accepted by the reporter produce impression data.
      if (ChatImpressionReporter.isReportable(this)) {
        val params =
            ChatImpressionReporter.buildImpressionParams(this, ChatHelper.fillJson(JsonObject(), this, chatSdk))
        if (params != null) {
          // Combines the message's pchatId, the page source from the chat context, the params
          // built above and choiceInfo.
          return ChatImpressionReportData(
              pchatId, chatSdk.chatContext.pageSource, 19, params, choiceInfo)
        }
      }
    } catch (e: Throwable) {
      AppErrorLogger.logError(e, e)
    }
    return null
  }

  /**
   * Uses the ChatBotMessageProvider implementation of the list.
   */
  override fun getImpressionReportDataList(): List<ChatImpressionReportData?> =
      super<ChatBotMessageProvider>.getImpressionReportDataList()
}
