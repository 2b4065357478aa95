package com.dalveren.addon.pfbmanager.proto

import com.dalveren.addon.common.BridgeResultPayload
import com.google.gson.annotations.SerializedName

/** downloadPFB's call: the URL of the bundle. */
data class PfbDownloadRequest(@SerializedName("url") val url: String) : BridgeResultPayload()

/** setPFB's call: one setting. */
data class PfbSetRequest(@SerializedName("key") val key: String, @SerializedName("value") val value: String) :
    BridgeResultPayload()

/** getLoadedPFB's answer: every loaded setting. */
data class PfbLoadedResponse(@SerializedName("pfb") val pfb: Map<String, String>) : BridgeResultPayload()
