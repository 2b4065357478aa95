package com.dalveren.chat.sdk.ui.chatroom

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.app.data.chat.ChatImpressionReporter
import com.dalveren.app.data.viewmodel.chat.ChatBotMessageProvider
import com.dalveren.app.data.viewmodel.chat.ChatQuestionListMessage
import com.dalveren.app.ui.chat.preload.ChatPreloader
import com.dalveren.app.ui.chat2.messagefactory.ChatMessageFactory
import com.dalveren.chat.sdk.ui.common.ActionMenu.BaseActionItem
import com.dalveren.ph.R
import com.dalveren.plugins.chatinterface.pageinfo.ChatPageInfo
import com.dalveren.sdk.modules.chat.ChatContext
import com.dalveren.sdk.modules.chat.ChatSdk
import org.json.JSONArray

/**
 * The chat room of one conversation: a bar with the room's actions (history, my orders, the help
 * menu and the business's feature icons) above the conversation's messages. The messages are those
 * that GAChat preloaded for the conversation, else they are fetched from the chat server.
 */
abstract class BaseChatRoomActivity : AppCompatActivity() {
    abstract fun getBizId(): Int
    abstract fun getConvId(): Long
    abstract fun getOrderId(): String?
    abstract fun getJumpMsgId(): Long?
    abstract fun getInitialKeyword(): String?
    abstract fun getRedirectSource(): Int
    abstract fun getEntryPoint(): Int
    abstract fun getBizFeatures(): List<BaseActionItem>
    abstract fun onFeatureClicked(featureId: String)
    abstract fun onHistoryClicked()
    abstract fun onActionMenuClicked()
    abstract fun onMyOrdersClicked()
    abstract fun onConversationStatusRenderFinished()

    protected lateinit var messageList: LinearLayout
        private set
    private lateinit var featureBar: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_room_activity)
        featureBar = findViewById(R.id.chat_room_features)
        messageList = findViewById(R.id.chat_room_messages)
        findViewById<Button>(R.id.chat_room_history).setOnClickListener { onHistoryClicked() }
        findViewById<Button>(R.id.chat_room_my_orders).setOnClickListener { onMyOrdersClicked() }
        findViewById<Button>(R.id.chat_room_menu).setOnClickListener { onActionMenuClicked() }
        refreshFeatures()
        loadMessages()
    }

    override fun onResume() {
        super.onResume()
    }

    /** Rebuilds the feature icons of the bar from getBizFeatures(). */
    fun refreshFeatures() {
        featureBar.removeAllViews()
        for (item in getBizFeatures()) {
            if (item is BaseActionItem.IconItem) {
                featureBar.addView(ImageButton(this).apply {
                    setImageResource(item.iconRes)
                    contentDescription = item.id
                    setOnClickListener { onFeatureClicked(item.id) }
                })
            }
        }
    }

    private fun loadMessages() {
        val convId = getConvId()
        val preloaded = ChatPreloader.preloaded[convId]
        if (preloaded != null) {
            showMessages(preloaded)
            return
        }
        Thread {
            if (ChatPreloader.preloadConversations(listOf(convId))) {
                val json = ChatPreloader.preloaded[convId] ?: return@Thread
                runOnUiThread { if (!isFinishing) showMessages(json) }
            }
        }.start()
    }

    /**
     * One row per message, in the server's order: the preview of its view model (ChatMessageFactory),
     * or its text when its type has none; a question list adds a row per question. The chatbot's
     * messages are reported as they are shown.
     */
    private fun showMessages(json: String) {
        messageList.removeAllViews()
        val chatSdk = ChatSdk(ChatContext("chat_room_${getEntryPoint()}"))
        val pageInfo = ChatPageInfo("chat_room", getConvId())
        val messages = JSONArray(json)
        for (i in 0 until messages.length()) {
            val item = messages.optJSONObject(i) ?: continue
            val message = ChatMessageFactory.create(item)
            val text = message?.getPreviewText() ?: item.optString("text")
            messageList.addView(TextView(this).apply { this.text = text })
            if (message is ChatQuestionListMessage) {
                message.questions.forEach { messageList.addView(TextView(this).apply { this.text = it.text }) }
            }
            if (message is ChatBotMessageProvider) {
                message.getImpressionReportData(chatSdk, pageInfo)?.let { ChatImpressionReporter.report(it) }
            }
        }
    }
}
