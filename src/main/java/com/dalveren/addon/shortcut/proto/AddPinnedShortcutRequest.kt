package com.dalveren.addon.shortcut.proto

import com.google.gson.annotations.SerializedName

/** A shortcut that opens url (a link of the app) under label. */
data class AddPinnedShortcutRequest(
    @SerializedName("id") val id: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("url") val url: String?,
)
