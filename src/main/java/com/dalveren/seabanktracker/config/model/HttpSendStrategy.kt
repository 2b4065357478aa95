/*
 * Upload strategy settings that ConfigManager copies into the registry's entry 1.
 */
package com.dalveren.seabanktracker.config.model

import com.google.gson.annotations.SerializedName

data class HttpSendStrategy(
    @SerializedName("threshold")
    var threshold: Int,

    @SerializedName("upload_interval")
    var uploadInterval: Int,

    @SerializedName("enable")
    var enable: Boolean,

    @SerializedName("maxDataSize")
    var maxDataSize: Int?,

    @SerializedName("shouldUpload")
    var shouldUpload: Boolean,

    @SerializedName("singleMaxDataSize")
    var singleMaxDataSize: Int?
) {
    /**
     * Gives Gson a no-argument constructor, so omitted keys stay 0, false or null.
     */
    constructor() : this(0, 0, false, null, false, null)
}
