package com.dalveren.react.sdk.bridge.modules.app.permissions

import android.app.Activity
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest

/** Checks and asks for app permissions for the React page with the given tag. */
interface IAppPermissionModuleProvider {
    fun checkAppPermission(
        activity: Activity?,
        reactTag: Int,
        request: CheckPermissionRequest?,
        responseCallback: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    )

    fun requestAppPermission(
        activity: Activity?,
        reactTag: Int,
        request: RequestPermissionRequest?,
        responseCallback: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    )
}
