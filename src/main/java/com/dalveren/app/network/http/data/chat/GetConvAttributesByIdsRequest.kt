package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.c
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

class GetConvAttributesByIdsRequest(
    @c("biz_ids")
    val bizIds : List<Int>,
    @c("conversation_ids")
    val conversationIDs : List<String>,
    @c("conv_attribute_types")
    val convAttributeTypes : List<Int>,
    @c("biz_conv_info_option")
    val bizConvInfoOption : BizConvInfoOption? = null
)
