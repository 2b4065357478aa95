/*
 * Answers permission check and permission request calls from a React page by delegating to the
 * activity that hosts it. Both methods first confirm that the activity is an IReactHost whose tag
 * equals the caller's reactTag. They then cast it to PermissionAwareActivity and forward the
 * permission list with a callback. That callback turns the result list into a success or error
 * DataResponse. No state is kept, and each callback settles only its own resolver.
 */
package com.dalveren.react.sdk.bridge.modules.app.permissions

import android.app.Activity

import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse
import com.dalveren.web.sdk.bridge.module.permissions.PermissionAwareActivity
import com.dalveren.web.sdk.bridge.module.permissions.PermissionHandler
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest

class AppPermissionModuleProvider() : IAppPermissionModuleProvider {

    override fun checkAppPermission(activity: Activity?,
                                    reactTag: Int,
                                    request: CheckPermissionRequest?,
                                    responseCallback: PromiseResolver<DataResponse<ReactPermissionResponse>>?) {
        // A null activity or a tag mismatch is answered with an error before the activity is
        // touched, so a page cannot act through an activity showing another page.
        if (!isMatchingReactTag(reactTag, activity)) {
            responseCallback?.resolve(DataResponse.error())
            return
        }

        (activity as PermissionAwareActivity).checkAppPermissions(request?.permissionList,
                object : PermissionHandler.ResultCallback {
                    // A null list means no result was produced. Otherwise the list is wrapped
                    // unchanged, null entries included.
                    override fun onResult(list: List<Boolean?>?) {
                        if (list == null) {
                            responseCallback?.resolve(DataResponse.error())
                        } else {
                            responseCallback?.resolve(DataResponse.success(ReactPermissionResponse(list)))
                        }
                    }
                })
    }

    override fun requestAppPermission(activity: Activity?,
                                      reactTag: Int,
                                      request: RequestPermissionRequest?,
                                      responseCallback: PromiseResolver<DataResponse<ReactPermissionResponse>>?) {
        if (!isMatchingReactTag(reactTag, activity)) {
            responseCallback?.resolve(DataResponse.error())
            return
        }

        (activity as PermissionAwareActivity).requestPermissions(request?.permissionList,
                request?.popupText,
                object : PermissionHandler.ResultCallback {
                    override fun onResult(list: List<Boolean?>?) {
                        if (list == null) {
                            // Unlike the check path, a null result here gives an error with code 1
                            // and an empty permission list, not a bare error.
                            responseCallback?.resolve(DataResponse.error(1, ReactPermissionResponse(emptyList())))
                        } else {
                            responseCallback?.resolve(DataResponse.success(ReactPermissionResponse(list)))
                        }
                    }
                })
    }

    // True only when the activity hosts the React view with the given tag.
    fun isMatchingReactTag(reactTag: Int, activity: Activity?): Boolean {
        // The is-check also smart-casts activity so that getReactTag can be called. A null
        // activity fails the first test.
        return activity != null && activity is IReactHost && activity.getReactTag() == reactTag
    }
}
