package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest

/** Sends the device's data to the app's server for a React page (GADeviceInfo). */
interface IUploadDeviceInfoProvider {
    fun uploadDeviceInfo(request: UploadDeviceInfoRequest?, resolver: PromiseResolver<Any?>)
}
