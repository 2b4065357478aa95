package com.dalveren.app.network.http.data.chat.chatbot

import com.google.gson.annotations.SerializedName

/** The chatbot's recommended replies; each message's content is a Base64 protobuf. */
data class RcmdReplyData(
    @SerializedName("rcmd_msg_data") val rcmdMsgData: List<RcmdMsgData>? = null
)

data class RcmdMsgData(
    @SerializedName("msg_type") val msgType: Int,
    @SerializedName("msg_content") val msgContentInBytes: String?
)
