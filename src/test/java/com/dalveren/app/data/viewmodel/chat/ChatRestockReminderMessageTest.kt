package com.dalveren.app.data.viewmodel.chat

import com.dalveren.protocol.shop.ChatMsgOutOfStockReminderCard
import com.dalveren.protocol.shop.ChatMsgOutOfStockReminderCard.Model
import com.dalveren.protocol.shop.ChatMsgOutOfStockReminderCard.ProductInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The restock reminder card as a chat message: what it takes from the card, and its fallbacks. */
@RunWith(RobolectricTestRunner::class)
class ChatRestockReminderMessageTest {
    @Test
    fun takesTheFirstModelAndFallsBackToTheThumbnail() {
        val product = ProductInfo(7L, 3L, "Mug", "thumb.png", listOf(Model("Blue", 0, ""), Model("Red", 5, "red.png")))
        val message = ChatRestockReminderMessage(ChatMsgOutOfStockReminderCard(product, "stock_zero"), false)
        assertEquals(7L, message.productId)
        assertEquals("Blue", message.variationName)
        assertEquals("thumb.png", message.variationImageUrl)
        assertEquals(2, message.numberOfModels)
        assertEquals("[Restock reminder] A product in this chat is out of stock.", message.getHintText())
        assertEquals(message.getHintText(), message.getText())
        assertFalse(message.isShowTail())

        val empty = ChatRestockReminderMessage(ChatMsgOutOfStockReminderCard(null, null), true)
        assertEquals(0L, empty.productId)
        assertEquals("", empty.variationImageUrl)
        assertEquals(0, empty.numberOfModels)
    }
}
