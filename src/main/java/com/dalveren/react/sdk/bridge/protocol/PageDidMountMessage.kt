package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName

/** notifyPageDidMount: the react tag of the page that mounted. */
data class PageDidMountMessage(@SerializedName("reactTag") val reactTag: Int?)
