package com.dalveren.app.util

import android.app.Activity
import android.net.Uri
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.infra.AppConfig
import com.dalveren.app.ui.chat2.ChatListActivity_
import com.dalveren.app.ui.chat2.chathistory.ChatHistoryActivity_
import com.dalveren.chat.sdk.ui.chatroom.BaseChatRoomActivity
import com.dalveren.navigator.NavigationPath
import com.google.gson.JsonObject

/** The chat rooms' ways out: chat history, the help centre, the user's orders and the chat list. */
class ChatRoomNavigator(private val activity: Activity) {
    private val navigator get() = ShopeeApplication.get().appComponent.navigator()

    /** The history of the room's conversation. */
    fun openHistory() {
        val convId = (activity as? BaseChatRoomActivity)?.getConvId() ?: 0L
        ChatHistoryActivity_.newBuilder(activity).withConvId(convId).start()
    }

    /** The help centre's chat page for the business, with the order when there is one. */
    fun openHelpCentre(bizId: Int, orderId: String) {
        val url = Uri.parse(AppConfig.HELP_CENTER_URL + "chat").buildUpon()
            .appendQueryParameter("biz_id", bizId.toString())
            .apply { if (orderId.isNotEmpty()) appendQueryParameter("order_id", orderId) }
            .build().toString()
        navigator.push(activity, NavigationPath.fromUrl(url))
    }

    /** The user's order list (the buyer's), for the business's orders. */
    fun openMyOrders(bizId: Int, userId: Long) {
        val data = JsonObject()
        data.addProperty("bizId", bizId)
        data.addProperty("userId", userId)
        navigator.push(activity, NavigationPath.fromUrl("rn/ORDER_LIST_BUYER"), data)
    }

    /** The chat list. */
    fun openChatPage() {
        ChatListActivity_.intent(activity).start()
    }

    /** The chat list of the BR build: the same chat list here. */
    fun openChatPageBr() = openChatPage()
}
