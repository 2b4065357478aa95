package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName

/** GADeviceScreen.enabledAutoLock: whether the screen may lock itself. */
data class DeviceScreenAutoLockData(@SerializedName("isEnabled") val isEnabled: Boolean = true)

/** GADeviceScreen.setBrightness: the window brightness, 0.0 to 1.0. */
data class DeviceScreenBrightnessData(@SerializedName("brightness") val brightness: Float = -1f)
