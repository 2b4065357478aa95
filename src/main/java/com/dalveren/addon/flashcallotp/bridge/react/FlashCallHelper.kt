package com.dalveren.addon.flashcallotp.bridge.react

import com.dalveren.addon.flashcallotp.impl.ContinuationManager
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** A host screen's flash call continuations. */
class FlashCallHelper(val host: IReactHost?) : ReactBaseModuleHelper() {
    val continuationManager = ContinuationManager()

    fun onDestroy() = continuationManager.cancelAll()
}
