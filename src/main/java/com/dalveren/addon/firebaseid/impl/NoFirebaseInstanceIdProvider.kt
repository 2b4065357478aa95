package com.dalveren.addon.firebaseid.impl

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.firebaseid.InstanceIdProvider
import com.dalveren.addon.firebaseid.proto.InstanceIdListener

/**
 * Stand-in for the Firebase messaging instance id, which has no host here: every request answers
 * "unavailable".
 */
class NoFirebaseInstanceIdProvider : InstanceIdProvider {
    override fun requestInstanceId(listener: InstanceIdListener) {
        listener.onResult(CommonResult.unavailable())
    }
}
