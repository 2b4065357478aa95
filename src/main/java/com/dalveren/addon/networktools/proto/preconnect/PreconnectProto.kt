package com.dalveren.addon.networktools.proto.preconnect

import com.dalveren.addon.common.BridgeResultPayload
import com.google.gson.annotations.SerializedName

data class PreconnectRequest(@SerializedName("params") val params: PreconnectParams?)

/** The URLs whose hosts to connect to. */
data class PreconnectParams(@SerializedName("urls") val urls: List<String>?)

/** How many of the hosts were connected. */
data class PreconnectResponse(@SerializedName("connected") val connected: Int) : BridgeResultPayload()
