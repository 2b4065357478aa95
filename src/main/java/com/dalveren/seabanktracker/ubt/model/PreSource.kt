/*
 * Describes the screen and target a view came from, keyed by the last click id; Gson writes it
 * under the short names given, nested as pre_s inside TrackingEvent.
 */
package com.dalveren.seabanktracker.ubt.model

import com.google.gson.annotations.SerializedName

data class PreSource(
    @SerializedName("lc_id") val lastClickEventId: String,
    @SerializedName("page_type") val pageType: String?,
    @SerializedName("page_section") val pageSection: String?,
    @SerializedName("target_type") val targetType: String?
){
    override fun toString(): String {
        return "PreSource(lastClickEventId=$lastClickEventId, pageType=$pageType, pageSection=$pageSection, targetType=$targetType)"
    }
}
