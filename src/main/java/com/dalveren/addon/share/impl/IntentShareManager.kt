package com.dalveren.addon.share.impl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.dalveren.addon.share.ShareManager
import com.dalveren.addon.share.proto.ShareDataRequest
import com.dalveren.addon.share.proto.ShareDataResponse
import com.dalveren.addon.share.proto.ShareSheetRequest
import com.dalveren.addon.share.proto.ShowSharingPanelResult

/** Shares text and links with the system's send intent: to one app, or through its chooser. */
class IntentShareManager : ShareManager {

    override fun shareData(activity: Activity, request: ShareDataRequest, callback: ShareManager.ShareDataCallback) {
        val target = request.sharingAppId
        val intent = sendIntent(request.text, request.url)
        if (!target.isNullOrEmpty()) {
            intent.setPackage(target)
            if (intent.resolveActivity(activity.packageManager) == null) {
                callback.onDataShared(ShareDataResponse(0, "App not available: $target"))
                return
            }
        }
        val result = try {
            activity.startActivity(if (target.isNullOrEmpty()) Intent.createChooser(intent, null) else intent)
            ShareDataResponse(1)
        } catch (e: ActivityNotFoundException) {
            ShareDataResponse(0, "App not available: $target")
        }
        callback.onDataShared(result)
    }

    override fun showSharingPanel(activity: Activity, request: ShareSheetRequest, callback: ShareManager.ShareSheetCallback) {
        activity.startActivity(Intent.createChooser(sendIntent(request.text, request.url), request.title))
        callback.onShareSheetResult(ShowSharingPanelResult(1, null, true))
    }

    private fun sendIntent(text: String?, url: String?): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(text, url).filter { it.isNotEmpty() }.joinToString("\n"))
}
