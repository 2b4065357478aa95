/*
 * Applies screen requests from the bridge to an activity's window: it toggles the keep-screen-on
 * flag and sets or resets the window's own brightness. Each method catches any Exception and
 * resolves the resolver with an error carrying the exception message, or an empty string when
 * there is none. This covers the NullPointerException from !! on a null activity or data and the
 * IllegalArgumentException from require, so these failures become error responses instead of
 * propagating to the caller.
 */
package com.dalveren.react.sdk.bridge.modules.ui.devicescreen

import android.app.Activity
import android.view.WindowManager
import com.dalveren.navigator.ResponseData
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenAutoLockData
import com.dalveren.react.sdk.bridge.protocol.DeviceScreenBrightnessData

open class DeviceScreenHelper : ReactBaseModuleHelper() {

    fun enableAutoLock(activity: Activity?, data: DeviceScreenAutoLockData?, resolver: PromiseResolver<DataResponse<ResponseData>>) {
        try {
            val window = activity!!.window
            // With auto lock enabled the screen is no longer kept on
            if (data!!.isEnabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                // With auto lock disabled, the screen stays on while this window is visible.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            resolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    fun setBrightness(
        activity: Activity?,
        data: DeviceScreenBrightnessData?,
        resolver: PromiseResolver<DataResponse<ResponseData>>
    ) {
        try {
            // The range is inclusive, so 0.0 and 1.0 pass, while 1.5, -0.1 or NaN fail here and
            // resolve an error carrying the require message.
            require(data!!.brightness in 0.0f..1.0f) { "brightness must be between 0.0 to 1.0 (inclusive)" }

            val layoutParams = activity!!.window.attributes
            layoutParams.screenBrightness = data.brightness
            // Reassigning the attributes is what makes the window apply the new brightness;
            // changing the returned params alone does not update it.
            activity.window.attributes = layoutParams
            resolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }

    fun resetBrightness(activity: Activity?, resolver: PromiseResolver<DataResponse<ResponseData>>) {
        try {
            val layoutParams = activity!!.window.attributes
            // A negative value falls back to the user's preferred brightness
            layoutParams.screenBrightness = -1f
            activity.window.attributes = layoutParams
            resolver.resolve(DataResponse.success())
        } catch (e: Exception) {
            resolver.resolve(DataResponse.error(e.message ?: ""))
        }
    }
}
