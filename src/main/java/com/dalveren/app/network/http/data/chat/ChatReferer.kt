package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName

/** Where the user entered a conversation from (the page and, when there is one, the item or order). */
data class ChatReferer(
    @SerializedName("page") val page: String? = null,
    @SerializedName("item_id") val itemId: Long? = null,
    @SerializedName("shop_id") val shopId: Long? = null,
    @SerializedName("order_id") val orderId: Long? = null
)

/** The "choice" shop attribute sent when a conversation with such a shop opens. */
data class ChoiceAttr(
    @SerializedName("is_choice_shop") val isChoiceShop: Boolean? = null
)
