package com.dalveren.app.network.http.data

import android.util.Base64
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption
import com.dalveren.app.network.http.data.bizchat.SpxInstantOption
import com.dalveren.app.network.http.data.chat.chatbot.RcmdMsgData
import com.dalveren.app.network.http.data.chat.chatbot.RcmdReplyData
import com.dalveren.app.network.http.data.chat.chatbot.toMessages
import com.dalveren.app.network.http.data.user.CheckAccountExistResponse
import com.dalveren.app.network.http.data.user.PreLogoutResponse
import com.dalveren.protocol.action.ChatBizID
import com.dalveren.protocol.shop.ChatTextInfo
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat and user data of the app's HTTP API, as Gson reads and writes them. */
@RunWith(RobolectricTestRunner::class)
class ChatDataTest {
    private val gson = Gson()

    @Test
    fun searchRequestCarriesTheBizOptionsItWasGiven() {
        val option = BizConvInfoOption()
        assertSame(option, option.updateBizOption(ChatBizID.CHAT_BIZ_ID_SPX_INSTANT_CHAT.value))
        option.updateBizOption(ChatBizID.CHAT_BIZ_ID_SHOPEE_FOOD_CHAT.value).updateBizOption(999)
        assertEquals(SpxInstantOption(true, false), option.spxInstantOption)
        assertNull(option.spxLogisticsOption)
        val json = JsonParser.parseString(gson.toJson(ChatSearchRequest("c1", "shoes", 20, bizIdList = listOf(1, 2), bizConvInfoOption = option))).asJsonObject
        assertEquals("c1", json["conversation_id"].asString)
        assertEquals(listOf(1, 2), json["biz_ids"].asJsonArray.map { it.asInt })
        val sent = json["biz_conv_info_option"].asJsonObject
        assertTrue(sent.has("spx_instant_option") && sent.has("shopee_food_option") && !sent.has("spx_logistics_option"))
    }

    @Test
    fun responsesSucceedOnlyWithoutAnErrorAndWithTheirData() {
        assertTrue(gson.fromJson("""{"error":0,"data":{"quick_login_status":1}}""", PreLogoutResponse::class.java).isSuccess())
        assertFalse(gson.fromJson("""{"error":0}""", PreLogoutResponse::class.java).isSuccess())
        assertFalse(gson.fromJson("""{"error":4,"error_msg":"no","data":{}}""", PreLogoutResponse::class.java).isSuccess())
        val exist = gson.fromJson("""{"error":0,"data":{"exist":true,"user":{"userid":7}}}""", CheckAccountExistResponse::class.java)
        assertTrue(exist.isSuccessWithExistedAccount())
        assertFalse(gson.fromJson("""{"error":0,"data":{"exist":true}}""", CheckAccountExistResponse::class.java).isSuccessWithExistedAccount())
    }

    @Test
    fun chatbotRepliesAreTheTextMessagesThatDecode() {
        val text = Base64.encodeToString(ChatTextInfo("Hello there").toByteArray(), Base64.DEFAULT)
        val data = RcmdReplyData(listOf(RcmdMsgData(0, text), RcmdMsgData(1, text), RcmdMsgData(0, "%%%")))
        assertEquals(listOf("Hello there"), data.toMessages())
        assertEquals(emptyList<String>(), RcmdReplyData(null).toMessages())
    }
}
