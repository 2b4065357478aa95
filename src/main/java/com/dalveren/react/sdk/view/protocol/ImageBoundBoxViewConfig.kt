package com.dalveren.react.sdk.view.protocol

import com.google.gson.annotations.SerializedName

/** The ImageBoundBoxView's config prop: the image, its uploaded size and the boxes over it (the first is selected). */
class ImageBoundBoxViewConfig(
    @SerializedName("uri") val uri: String? = null,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("boxes") val boxes: List<Box> = emptyList()
)
