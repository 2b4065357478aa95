package com.dalveren.app.network.request

import com.beetalklib.network.tcp.NetworkPacket
import com.dalveren.app.network.RequestId

/** A request of the app's TCP protocol: an id of its own and the packet that carries it. */
abstract class BaseRequest {
    private val requestId = RequestId()

    fun getId(): RequestId = requestId

    abstract fun getNetworkPacket(): NetworkPacket
}
