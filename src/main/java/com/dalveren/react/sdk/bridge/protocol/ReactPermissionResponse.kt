package com.dalveren.react.sdk.bridge.protocol

/** Whether each asked permission is granted, in the order asked. */
class ReactPermissionResponse(val result: List<Boolean?>?)
