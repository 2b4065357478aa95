/*
 * Adapts PfbCallback to a promise resolver: an error resolves with its exception message, or an
 * empty string, and success resolves with an empty success result.
 */
package com.dalveren.addon.pfbmanager.bridge.react

import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.pfbmanager.PfbCallback
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class PfbDownloadCallback(
    val resolver: PromiseResolver<CommonResult<BridgeResultPayload>>,
) : PfbCallback {

    override fun onError(exception: Exception?) {
        resolver.resolve(CommonResult.error(exception?.message ?: ""))
    }

    /**
     * The Boolean is not read, so false also resolves as success.
     */
    override fun onSuccess(result: Boolean) {
        resolver.resolve(CommonResult.success())
    }
}
