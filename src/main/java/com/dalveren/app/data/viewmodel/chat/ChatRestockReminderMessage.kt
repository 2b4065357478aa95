/*
 * Builds a restock reminder chat message from an out-of-stock card and turns the nullable product
 * fields into non-null values, using 0 or an empty string as defaults. Variation name, stock and
 * image come only from the first model, while the model count covers all models. The message
 * places its own timestamp, shows no tail, and uses one fixed localized sentence as both hint and
 * text.
 */
package com.dalveren.app.data.viewmodel.chat

import com.garena.android.appkit.tools.ResourceUtils
import com.dalveren.ph.R
import com.dalveren.protocol.shop.ChatMsgOutOfStockReminderCard

class ChatRestockReminderMessage(
    data: ChatMsgOutOfStockReminderCard,
    val isSubAccount: Boolean
) : ChatMessage() {
    /**
     * When product_info is missing, both ids become 0.
     */
    val productId = data.product_info?.itemid ?: 0L
    val productShopId = data.product_info?.shopid ?: 0L

    val productName = data.product_info?.name ?: ""
    val variationName = data.product_info?.models?.firstOrNull()?.model_name ?: ""
    val stock = data.product_info?.models?.firstOrNull()?.model_stock ?: 0
    // An empty model image falls back to the product thumbnail.
    val variationImageUrl = data.product_info?.models?.firstOrNull()?.model_image?.let {
        if (it.isEmpty()) data.product_info?.thumbUrl else it
    } ?: ""
    val triggerFrom = data.trigger_from ?: ""
    /**
     * Counts every model, so it can be above one even though only the first model's details are
     * kept.
     */
    val numberOfModels = data.product_info?.models?.size ?: 0

    override fun isCustomTimestampPosition(): Boolean = true
    override fun isShowTail(): Boolean = false
    override fun getHintText() =
        "${ResourceUtils.getString(R.string.sp_chat_restock_reminder_preview)} ${ResourceUtils.getString(R.string.sp_chat_restock_reminder_description)}"

    /**
     * Same string as getHintText: the preview and description resources joined by one space.
     */
    override fun getText(): String {
        return "${ResourceUtils.getString(R.string.sp_chat_restock_reminder_preview)} ${ResourceUtils.getString(R.string.sp_chat_restock_reminder_description)}"
    }

    companion object {
        const val USE_CASE_CHAT = "Chat"
    }
}
