/*
 * Gson fills this data holder by reflection. Each property comes from the JSON key named in its
 * SerializedName annotation, and the string fields start out as empty strings rather than null.
 */
package com.dalveren.live.livewrapper.network.preload

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalveren.sdk.bean.BaseBean
import java.io.Serializable

/**
 * Keep stops code shrinking from renaming or removing the class, which the reflective JSON mapping
 * depends on.
 */
@Keep
class RecommendationV2 : BaseBean(), Serializable {
    @field:SerializedName("recommendation_ext")
    var recommendationExt: RecommendationExt? = null

    @field:SerializedName("recommendation_algorithm")
    var recommendationAlgorithm: String = ""

    @field:SerializedName("recommendation_info")
    var recommendationinfo: String = ""

    @field:SerializedName("recommendation_reason")
    var recommendationReason: String = ""

    @field:SerializedName("video_recommendation_info")
    var videoRecommendationInfo: String = ""
}
