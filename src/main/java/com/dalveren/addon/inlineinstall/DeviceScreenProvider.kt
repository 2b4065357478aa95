package com.dalveren.addon.inlineinstall

import android.app.Activity
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inlineinstall.proto.InlineInstallRequest

/** Opens the app store's install sheet for another app over the current screen (GAInlineInstall). */
interface DeviceScreenProvider {
    fun install(activity: Activity, request: InlineInstallRequest): CommonResult<Nothing>
}
