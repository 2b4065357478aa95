package com.dalveren.addon.inappupdate

import android.content.Context
import com.dalveren.addon.inappupdate.proto.UpdateInfoListener
import com.dalveren.addon.inappupdate.proto.UpdateResultListener

/** The app store's in-app update flow (GAInAppUpdate). */
interface InAppUpdateService {
    fun fetchUpdateInfo(listener: UpdateInfoListener)

    fun triggerUpdate(updateType: Int, priority: Int, listener: UpdateResultListener)

    /** Makes the service for a context (the host screen's when there is one). */
    fun interface UpdateProviderFactory {
        fun init(context: Context): InAppUpdateService
    }
}
