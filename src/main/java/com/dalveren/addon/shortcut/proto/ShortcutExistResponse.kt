/*
 * Wraps an integer result as a bridge payload, serialized under the key result.
 */
package com.dalveren.addon.shortcut.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.addon.common.BridgeResultPayload

data class ShortcutExistResponse(
    @SerializedName("result")
    private val result: Int
) : BridgeResultPayload() {

    override fun toString(): String = "ShortcutExistResponse(result=$result)"
}
