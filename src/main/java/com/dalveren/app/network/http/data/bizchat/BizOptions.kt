package com.dalveren.app.network.http.data.bizchat

import com.google.gson.annotations.SerializedName

/** What a chat search asks the server to fill in for one business's conversations. */
data class ShopeeFoodOption(
    @SerializedName("need_conv_info") val needConvInfo: Boolean,
    @SerializedName("need_order_info") val needOrderInfo: Boolean
)

data class SpxInstantOption(
    @SerializedName("need_conv_info") val needConvInfo: Boolean,
    @SerializedName("need_order_info") val needOrderInfo: Boolean
)

data class SpxLogisticsOption(
    @SerializedName("need_conv_info") val needConvInfo: Boolean,
    @SerializedName("need_order_info") val needOrderInfo: Boolean
)

data class BuyerFoodDriverOption(
    @SerializedName("need_conv_info") val needConvInfo: Boolean,
    @SerializedName("need_order_info") val needOrderInfo: Boolean
)

/** The business's own details of a conversation (names and avatar to show, the order it is about). */
data class BizConvInfoData(
    @SerializedName("conv_name") val convName: String? = null,
    @SerializedName("conv_avatar") val convAvatar: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("common_biz_info") val commonBizInfo: Map<String, String>? = null
)
