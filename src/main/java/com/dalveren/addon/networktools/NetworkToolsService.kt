package com.dalveren.addon.networktools

import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.networktools.proto.preconnect.PreconnectParams

/** Network helpers that web pages ask for. */
interface NetworkToolsService {
    /** Opens connections to the hosts ahead of their requests; the callback gets the outcome. */
    fun preconnect(params: PreconnectParams?, callback: PreconnectCallback)

    fun interface PreconnectCallback {
        fun onResult(response: BridgeResultPayload)
    }
}
