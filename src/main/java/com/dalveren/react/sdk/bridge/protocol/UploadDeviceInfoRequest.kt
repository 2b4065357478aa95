package com.dalveren.react.sdk.bridge.protocol

/** What a React page adds to the device data it uploads: the scene and its own fields. */
class UploadDeviceInfoRequest(val scene: String?, val extra: Map<String, Any?>?)
