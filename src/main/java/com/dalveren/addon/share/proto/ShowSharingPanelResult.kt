/*
 * Holds the outcome of showing a sharing panel: an int status, an optional sharing app id and an
 * optional availability flag. The fields are private, so they are seen only through serialization
 * or toString.
 */
package com.dalveren.addon.share.proto

import com.google.gson.annotations.SerializedName

data class ShowSharingPanelResult @JvmOverloads constructor(
    @SerializedName("status")
    private val status: Int = 0,

    @SerializedName("sharingAppID")
    private val sharingAppId: String? = null,

    @SerializedName("isAppAvailable")
    private val isAppAvailable: Boolean? = null
) {
    /**
     * Prints the serialized key sharingAppID rather than the property name sharingAppId.
     */
    override fun toString(): String =
        "ShowSharingPanelResult(status=$status" +
                ", sharingAppID=$sharingAppId" +
                ", isAppAvailable=$isAppAvailable" +
                ")"
}
