package com.dalveren.addon.inappupdate.impl

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inappupdate.InAppUpdateService
import com.dalveren.addon.inappupdate.proto.UpdateInfo
import com.dalveren.addon.inappupdate.proto.UpdateInfoListener
import com.dalveren.addon.inappupdate.proto.UpdateResultListener

/**
 * Stand-in for the app store's in-app update service, which has no host here: no update is ever
 * available, so an update cannot be started.
 */
class NoStoreUpdateService : InAppUpdateService {
    override fun fetchUpdateInfo(listener: UpdateInfoListener) {
        listener.onResult(CommonResult.success(UpdateInfo(false, 0)))
    }

    override fun triggerUpdate(updateType: Int, priority: Int, listener: UpdateResultListener) {
        listener.onResult(CommonResult.error("No update available"))
    }
}
