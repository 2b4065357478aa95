package com.dalveren.addon.wacodelistener.proto

import com.google.gson.annotations.SerializedName

/** listenZeroTap's answer: the code that WhatsApp handed over. */
data class ZeroTapResponse(@SerializedName("txId") val txId: String)
