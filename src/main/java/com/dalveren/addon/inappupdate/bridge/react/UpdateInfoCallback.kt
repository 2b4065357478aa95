/*
 * Adapts UpdateInfoListener to the bridge: each update-info result the service reports is
 * resolved, unchanged, into the JavaScript promise held by the PromiseResolver.
 */
package com.dalveren.addon.inappupdate.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inappupdate.proto.UpdateInfo
import com.dalveren.addon.inappupdate.proto.UpdateInfoListener
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class UpdateInfoCallback(private val promise: PromiseResolver<CommonResult<UpdateInfo>>) : UpdateInfoListener {
    override fun onResult(r: CommonResult<UpdateInfo>) {
        promise.resolve(r)
    }
}
