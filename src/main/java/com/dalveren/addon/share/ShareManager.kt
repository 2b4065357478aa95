package com.dalveren.addon.share

import android.app.Activity
import com.dalveren.addon.share.proto.ShareDataRequest
import com.dalveren.addon.share.proto.ShareDataResponse
import com.dalveren.addon.share.proto.ShareSheetRequest
import com.dalveren.addon.share.proto.ShowSharingPanelResult

/** Shares content to other apps (shareData, showSharingPanel). */
interface ShareManager {
    fun shareData(activity: Activity, request: ShareDataRequest, callback: ShareDataCallback)

    fun showSharingPanel(activity: Activity, request: ShareSheetRequest, callback: ShareSheetCallback)

    fun interface ShareDataCallback {
        fun onDataShared(result: ShareDataResponse)
    }

    fun interface ShareSheetCallback {
        fun onShareSheetResult(result: ShowSharingPanelResult)
    }
}
