package com.dalveren.app.network.data.common

import com.dalveren.protocol.action.ResponseCommon

/** An account server answer that went wrong: its code, the server's message (may be empty) and the answer itself. */
class ResponseCommonData(
    val errorCode: Int,
    val errorMsg: String,
    val responseCommon: ResponseCommon,
)
