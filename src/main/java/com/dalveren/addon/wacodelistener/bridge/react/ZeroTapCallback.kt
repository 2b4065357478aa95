/*
 * Converts ZeroTapListener events into a CommonResult and resolves the bridge promise with it. On
 * success, txId is wrapped in a ZeroTapResponse.
 */
package com.dalveren.addon.wacodelistener.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.wacodelistener.impl.ZeroTapListener
import com.dalveren.addon.wacodelistener.proto.ZeroTapResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class ZeroTapCallback(private val resolver: PromiseResolver<CommonResult<ZeroTapResponse>>) : ZeroTapListener {
    override fun onSuccess(txId: String) {
        resolver.resolve(CommonResult.success(ZeroTapResponse(txId)))
    }

    override fun onError(code: Int, message: String?) {
        // The error code passes through unchanged, and a null message becomes an empty string.
        resolver.resolve(CommonResult.error(code, message ?: ""))
    }
}
