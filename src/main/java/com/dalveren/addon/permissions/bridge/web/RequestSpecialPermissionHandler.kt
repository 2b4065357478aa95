/*
 * Exposes a web bridge call that asks the user for special permissions and answers the page's
 * promise with the outcome. onBridgeCalled hands the requested permissions to a
 * PermissionRequester together with a PermissionResultCallback that wraps the promise.
 * onActivityResult forwards each activity result to that same requester. Anything thrown while
 * starting the request resolves the promise with an error result rather than rejecting it.
 */
package com.dalveren.addon.permissions.bridge.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.permissions.PermissionRequester
import com.dalveren.addon.permissions.PermissionsAddon
import com.dalveren.addon.permissions.proto.SpecialPermissionRequest
import com.dalveren.addon.permissions.proto.SpecialPermissionResponse
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule

class RequestSpecialPermissionHandler(
    context: Context,
    componentProvider: PermissionsAddon.PermissionComponentProvider,
) : WebBridgeModule<SpecialPermissionRequest, CommonResult<SpecialPermissionResponse>>(
    context,
    SpecialPermissionRequest::class.java,
    CommonResult::class.java as Class<CommonResult<SpecialPermissionResponse>>,
) {

    /**
     * Built once per handler, so the same requester both starts requests and receives the activity
     * results they produce.
     */
    @JvmField
    val permissionHelper: PermissionRequester =
        PermissionRequester(componentProvider.init(context))

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        super.onActivityResult(activity, requestCode, resultCode, intent)
        // Runs after the base class has handled the result.
        permissionHelper.handleActivityResult(requestCode, resultCode, intent)
    }

    override fun onBridgeCalled(requestParams: SpecialPermissionRequest?) {
        // With null parameters the call returns and the promise is left unresolved.
        requestParams ?: return
        val promise = webPromise ?: return
        try {
            permissionHelper.request(
                context as Activity,
                requestParams.permissions,
                PermissionResultCallback(promise),
            )
        } catch (e: Throwable) {
            // A throwable with no message yields an error with an empty string.
            promise.resolve(CommonResult.error(e.message ?: ""))
        }
    }

    override fun getModuleName(): String = "requestSpecialPermission"
}
