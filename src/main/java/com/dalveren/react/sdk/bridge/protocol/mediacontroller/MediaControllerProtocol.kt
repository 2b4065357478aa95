package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// The requests and answers of GAMediaController. Images and videos are named by their content or
// file URI; a resized, cropped or edited image is written to a new file whose URI is answered.

@Keep
class GetImageRequest(@SerializedName("maxCount") val maxCount: Int = 1)

@Keep
class GetImageResponse(@SerializedName("images") val images: List<String>)

@Keep
class GetRecentImageRequest(@SerializedName("count") val count: Int = 1)

@Keep
class GetRecentImageResponse(@SerializedName("images") val images: List<String>)

@Keep
class GetVideoRequest(
    @SerializedName("maxCount") val maxCount: Int = 1,
    @SerializedName("trimParams") val trimParams: VideoTrimParams? = null
)

@Keep
class GetVideoResponse(@SerializedName("videos") val videos: List<String>)

/** The image fits in maxWidth x maxHeight (its aspect kept), written as JPEG at quality. */
@Keep
class ResizeImageRequest(
    @SerializedName("image") val image: String? = null,
    @SerializedName("maxWidth") val maxWidth: Int = 0,
    @SerializedName("maxHeight") val maxHeight: Int = 0,
    @SerializedName("quality") val quality: Int = 90
)

@Keep
class ResizeImageResponse(
    @SerializedName("image") val image: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int
)

/** The rectangle at (x, y), width x height pixels of the image. */
@Keep
class CropImageRequest(
    @SerializedName("image") val image: String? = null,
    @SerializedName("x") val x: Int = 0,
    @SerializedName("y") val y: Int = 0,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0
)

@Keep
class CropImageResponse(@SerializedName("image") val image: String)

@Keep
class EditImageRequest(@SerializedName("image") val image: String? = null)

@Keep
class EditImageResponse(@SerializedName("image") val image: String)
