/*
 * Adapts UpdateResultListener to the bridge by resolving every update result, success or error
 * alike, unchanged into the JavaScript promise wrapped by the PromiseResolver.
 */
package com.dalveren.addon.inappupdate.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inappupdate.proto.UpdateResult
import com.dalveren.addon.inappupdate.proto.UpdateResultListener
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class UpdateResultCallback(private val promise: PromiseResolver<CommonResult<UpdateResult>>) : UpdateResultListener {
    override fun onResult(r: CommonResult<UpdateResult>) {
        promise.resolve(r)
    }
}
