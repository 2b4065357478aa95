/*
 * Bridges the instance-id listener interface to a JavaScript promise: whatever result the provider
 * reports, including null, is handed unchanged to the wrapped resolver.
 */
package com.dalveren.addon.firebaseid.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.firebaseid.proto.InstanceIdInfo
import com.dalveren.addon.firebaseid.proto.InstanceIdListener
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

internal class InstanceIdCallback(
    private val resolver: PromiseResolver<CommonResult<InstanceIdInfo>>
) : InstanceIdListener {

    override fun onResult(result: CommonResult<InstanceIdInfo>?) {
        resolver.resolve(result)
    }
}
