/*
 * Holds one text value, and toString renders it as a one-property JSON object.
 */
package com.dalveren.addon.share.proto

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class SharingMoreDataMessage(
    @SerializedName("text")
    val text: String
) {
    override fun toString(): String {
        val json = JsonObject()
        // Because ::text.name yields "text", matching the serialized name, toString output has the
        // same key Gson would write.
        json.addProperty(::text.name, text)
        return json.toString()
    }
}
