package com.dalveren.app.ui.bizchat

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.network.http.data.chat.Conversation
import com.dalveren.app.ui.chat2.ChatListActivity_
import com.dalveren.app.ui.chat2.chathistory.ChatHistoryActivity_
import com.dalveren.ph.R
import com.dalveren.stubserver.StubServer
import android.content.Intent
import com.dalveren.app.ui.home.HomeActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A chat list row opens the biz chat room, which shows the conversation's messages from the chat server. */
@RunWith(RobolectricTestRunner::class)
class NewBizChatActivityTest {
    @Test
    fun chatListRowOpensTheRoomWithItsMessages() {
        StubServer.get().register("GET", "/api/v4/chat/messages") { request ->
            StubServer.Response.json(
                if (request.query == "conversation_id=42") """{"messages":[{"id":1,"text":"Your order is on its way"}]}"""
                else """{"messages":[]}"""
            )
        }
        ShopeeApplication.get().component.chatStore()
            .save(listOf(Conversation(1, "42", 7L, 2, null, null, null, null, false, null, null)))

        val list = Robolectric.buildActivity(ChatListActivity_::class.java).setup().get()
        val rows = list.findViewById<android.view.ViewGroup>(android.R.id.content)
        fun texts(group: android.view.ViewGroup): List<TextView> = (0 until group.childCount).flatMap {
            when (val v = group.getChildAt(it)) { is android.view.ViewGroup -> texts(v); is TextView -> listOf(v); else -> emptyList() }
        }
        texts(rows).single { it.text.contains("user 7") }.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(NewBizChatActivity::class.java.name, intent.component?.className)

        val room = Robolectric.buildActivity(NewBizChatActivity::class.java, intent).setup().get()
        val messages = room.findViewById<LinearLayout>(R.id.chat_room_messages)
        val deadline = System.currentTimeMillis() + 5000
        while (messages.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Your order is on its way", (messages.getChildAt(0) as TextView).text.toString())

        room.findViewById<Button>(R.id.chat_room_history).performClick()
        assertEquals(ChatHistoryActivity_::class.java.name, shadowOf(room).nextStartedActivity.component?.className)
    }

    @Test
    fun backFromAPushRebuildsHomeAndTheChatListOnlyForABusinessThatTheChatListShows() {
        fun backFromPush(): Pair<NewBizChatActivity, List<String?>> {
            val intent = Intent().putExtra("EXTRA_BIZ_ID", 1).putExtra("EXTRA_CONV_ID", 43L).putExtra("EXTRA_FROM_PN", true)
            val room = Robolectric.buildActivity(NewBizChatActivity::class.java, intent).setup().get()
            room.onBackPressed()
            // Robolectric hands the started intents back latest first.
            val started = generateSequence { shadowOf(room).nextStartedActivity }.map { it.component?.className }.toList().reversed()
            return room to started
        }
        val (first, none) = backFromPush()
        assertTrue(first.isFinishing)
        assertEquals(emptyList<String?>(), none)

        ShopeeApplication.get().component.featureToggleManager().setValue("chat_list_biz_ids", "1")
        val (_, stack) = backFromPush()
        assertEquals(listOf(HomeActivity_::class.java.name, ChatListActivity_::class.java.name), stack)
    }
}
