package com.dalveren.multifunctionalcamera.usecase

import android.view.View
import org.json.JSONException
import org.json.JSONObject

/** Helpers for switching the liveness frames between the engine's own camera and the CameraView. */
object FrameViewHelper {

    /** The config with native frames switched off; a config that is not JSON stays as it is. */
    @JvmStatic
    fun fallbackConfig(config: String): String = try {
        JSONObject(config).put("useNativeFrame", false).toString()
    } catch (e: JSONException) {
        config
    }

    /** Lays out a view that was just added or shown again in the camera's container. */
    @JvmStatic
    fun prepareView(view: View) {
        view.requestLayout()
    }
}
