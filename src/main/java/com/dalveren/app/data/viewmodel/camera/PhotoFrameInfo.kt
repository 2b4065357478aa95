package com.dalveren.app.data.viewmodel.camera

import java.io.Serializable

/** The frame that the camera puts around a photo. */
data class PhotoFrameInfo(val frameId: String?, val frameUrl: String?) : Serializable
