package com.dalveren.addon.actionsheet.proto

import com.google.gson.annotations.SerializedName

data class ActionSheetItem(@SerializedName("title") val title: String?)

data class ActionSheetParams(
    @SerializedName("title") val title: String?,
    @SerializedName("items") val items: List<ActionSheetItem>?,
)

/** index of the chosen item, -1 when the sheet was dismissed. */
data class ActionSheetResult(@SerializedName("index") val index: Int)
