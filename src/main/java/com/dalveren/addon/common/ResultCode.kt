package com.dalveren.addon.common

import com.google.gson.annotations.SerializedName

/** A bare result: 1 when the call did its work, 0 when it did not. */
data class ResultCode(@SerializedName("result") val result: Int)
