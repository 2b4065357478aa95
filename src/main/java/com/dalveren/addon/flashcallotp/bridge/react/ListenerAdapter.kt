/*
 * Turns listen callbacks into promise results: success wraps the id and code into a
 * ListenResponse, while an error yields a failure carrying the throwable's message, or an empty
 * string when absent.
 */
package com.dalveren.addon.flashcallotp.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.flashcallotp.proto.ListenResponse
import com.dalveren.addon.flashcallotp.proto.ListenerCallback
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

internal class ListenerAdapter(
    private val resolver: PromiseResolver<CommonResult<ListenResponse>>
) : ListenerCallback {

    override fun onSuccess(id: String, code: String) {
        val result = CommonResult.success(ListenResponse(id, code))
        resolver.resolve(result)
    }

    override fun onError(id: String, throwable: Throwable?) {
        resolver.resolve(CommonResult.failure(throwable?.message.orEmpty()))
    }
}
