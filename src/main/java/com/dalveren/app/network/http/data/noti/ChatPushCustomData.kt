/*
 * Models the custom payload of a chat push notification, binding each property to its snake_case
 * key through Gson's SerializedName, with image and sticker details nested as their own types.
 */
package com.dalveren.app.network.http.data.noti

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key may be absent or null.
 */
data class ChatPushCustomData(
    @SerializedName("message_type")
    val messageType: Int?,

    @SerializedName("biz_id")
    val bizId: Int? = 0,

    @SerializedName("sticker_info")
    val messageStickerInfo: StickerInfo?,

    @SerializedName("image_info")
    val messageImageInfo: ImageInfo?,

    @SerializedName("immediate_sync")
    val immediateSync: Boolean? = false,

    @SerializedName("msg_tag_opt")
    val msgTagOpt: Int? = 0

) {
    /**
     * Holds the image_info object, keeping thumbnail width and height apart from the URL.
     */
    data class ImageInfo(
        @SerializedName("file_server_id")
        val fileServerId: Int? = 0,

        @SerializedName("image_url")
        val imageUrl: String?,

        @SerializedName("thumb_width")
        val thumbWidth: Int?,

        @SerializedName("thumb_height")
        val thumbHeight: Int?
    )

    /**
     * Format falls back to png only when the constructor is called without it.
     */
    data class StickerInfo(
        @SerializedName("region")
        val region: String? = null,

        @SerializedName("stickerid")
        val stickerId: String?,

        @SerializedName("packid")
        val packId: String?,

        @SerializedName("format")
        val format: String?= "png"
    )
}
