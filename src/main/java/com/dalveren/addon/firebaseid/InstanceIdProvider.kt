package com.dalveren.addon.firebaseid

import com.dalveren.addon.firebaseid.proto.InstanceIdListener

/** Gives the app instance's messaging id (GAFirebaseInstanceID). */
interface InstanceIdProvider {
    fun requestInstanceId(listener: InstanceIdListener)
}
