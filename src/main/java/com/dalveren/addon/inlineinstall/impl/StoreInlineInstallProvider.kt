package com.dalveren.addon.inlineinstall.impl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.inlineinstall.DeviceScreenProvider
import com.dalveren.addon.inlineinstall.proto.InlineInstallRequest

/** Asks the store app for its inline install sheet of the requested package. */
class StoreInlineInstallProvider : DeviceScreenProvider {
    override fun install(activity: Activity, request: InlineInstallRequest): CommonResult<Nothing> {
        val target = request.packageName
        if (target.isNullOrEmpty()) return CommonResult.error("packageName is missing")
        val uri = Uri.parse("https://play.google.com/d").buildUpon()
            .appendQueryParameter("id", target)
            .apply { request.referrer?.let { appendQueryParameter("referrer", it) } }
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .setPackage(STORE_PACKAGE)
            .putExtra("overlay", true)
            .putExtra("callerId", activity.packageName)
        return try {
            activity.startActivity(intent)
            CommonResult.success()
        } catch (e: ActivityNotFoundException) {
            CommonResult.error("The app store is not installed")
        }
    }

    private companion object {
        const val STORE_PACKAGE = "com.android.vending"
    }
}
