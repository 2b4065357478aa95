package com.dalveren.addon.permissions.bridge.web

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.permissions.PermissionRequester
import com.dalveren.addon.permissions.proto.SpecialPermissionResponse
import com.dalveren.web.sdk.bridge.internal.WebPromise

/** Answers the page with the permissions' states. */
class PermissionResultCallback(
    private val promise: WebPromise<CommonResult<SpecialPermissionResponse>>,
) : PermissionRequester.Callback {
    override fun onResult(response: SpecialPermissionResponse) {
        promise.resolve(CommonResult.success(response))
    }
}
