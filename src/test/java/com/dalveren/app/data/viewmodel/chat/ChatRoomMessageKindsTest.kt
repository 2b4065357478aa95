package com.dalveren.app.data.viewmodel.chat

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.dre.container.DreContainerHelper
import com.dalveren.app.ui.bizchat.NewBizChatActivity
import com.dalveren.ph.R
import com.dalveren.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The chat room builds each message's view model by its type from the chat server's JSON. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomMessageKindsTest {
    private fun roomRows(convId: Long, messagesJson: String): List<String> {
        StubServer.get().register("GET", "/api/v4/chat/messages") { request ->
            StubServer.Response.json(if (request.query == "conversation_id=$convId") """{"messages":$messagesJson}""" else """{"messages":[]}""")
        }
        val intent = Intent().putExtra("EXTRA_BIZ_ID", 1).putExtra("EXTRA_CONV_ID", convId)
        val room = Robolectric.buildActivity(NewBizChatActivity::class.java, intent).setup().get()
        val list = room.findViewById<LinearLayout>(R.id.chat_room_messages)
        val deadline = System.currentTimeMillis() + 5000
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun dreMessageShowsTheTextItsTypesConfigCompilesFromItsJson() {
        ShopeeApplication.get().appComponent.featureToggleManager().setValue(DreContainerHelper.CONFIG_KEY,
            """[{"messageType":2001,"previewMessage":{"expression":"'Voucher ' + data.code + ' x' + data.count","needPrefix":true}}]""")
        val rows = roomRows(4601L, """[{"id":5,"type":2001,"from_me":true,"label_type":1,"content":{"code":"SAVE10","count":2}},
            {"id":6,"text":"thanks"}]""")
        assertEquals(listOf("You: Voucher SAVE10 x2", "thanks"), rows)
    }

    @Test
    fun questionListShowsItsTitleAndEachQuestionAndIsReported() {
        val rows = roomRows(4602L, """[{"id":7,"type":19,"conversation_id":"4602","content":{"title":" How can we help?\r\n",
            "questions":[{"text":"Where is my order?","pass_through_data":"b3JkZXI="},{"text":" Refund "}]}}]""")
        assertEquals(listOf("How can we help?", "Where is my order?", "Refund"), rows)
        val impression = ShadowLog.getLogsForTag("Apm").map { it.msg }.single { it.contains("chat_message_19") }
        assertTrue(impression, impression.contains("\"message_id\":7") && impression.contains("Where is my order?"))
    }
}
