package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import com.dalveren.react.sdk.activity.IReactHost
import com.facebook.react.bridge.ReactApplicationContext

/** GAMediaController as the app gives it: the device's gallery, picker and bitmap tools. */
class DeviceMediaControllerModule(reactContext: ReactApplicationContext) : MediaControllerModule(reactContext) {
    override fun initHelper(host: IReactHost): MediaControllerHelper = DeviceMediaControllerHelper()
}
