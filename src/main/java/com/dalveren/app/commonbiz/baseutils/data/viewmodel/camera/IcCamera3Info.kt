package com.dalveren.app.commonbiz.baseutils.data.viewmodel.camera

import java.io.Serializable

/** The camera kind of a photo request and where it was asked from, for tracking. */
data class IcCamera3Info(val type: String?, val trackingParams: TrackingParams?) : Serializable {
    data class TrackingParams(val page: String?, val section: String?) : Serializable
}
