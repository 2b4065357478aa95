/*
 * Request body for fetching pinned conversations for the given biz ids.
 */
package com.dalveren.app.network.http.data.chat

import com.google.gson.annotations.SerializedName
import com.dalveren.app.network.http.data.bizchat.BizConvInfoOption

/**
 * convFilterType defaults to 0, but option has no default and must be passed even when null.
 */
data class GetPinnedConversationsRequest(
    @SerializedName("biz_ids")
    val bizIds : List<Int>,
    @SerializedName("conv_filter_type")
    val convFilterType : Int = 0,
    @SerializedName("biz_conv_info_option")
    val option : BizConvInfoOption?,
)
