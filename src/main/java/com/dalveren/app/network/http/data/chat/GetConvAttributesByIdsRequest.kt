/*
 * Request body that Gson serializes to ask for attributes of several conversations.
 */
package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

/**
 * All three lists must be passed, while bizConvInfoOption defaults to null.
 */
class GetConvAttributesByIdsRequest(
    @SerializedName("biz_ids")
    val bizIds : List<Int>,
    @SerializedName("conversation_ids")
    val conversationIDs : List<String>,
    @SerializedName("conv_attribute_types")
    val convAttributeTypes : List<Int>,
    @SerializedName("biz_conv_info_option")
    val bizConvInfoOption : BizConvInfoOption? = null
)
