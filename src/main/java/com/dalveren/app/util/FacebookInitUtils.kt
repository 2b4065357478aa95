package com.dalveren.app.util

import android.content.pm.PackageManager
import com.dalveren.app.application.ShopeeApplication

/** How the Facebook SDK starts: deferred when the manifest turns its automatic start off. */
object FacebookInitUtils {
    @JvmStatic
    fun isDeferredInit(): Boolean {
        val app = ShopeeApplication.get()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getBoolean("com.facebook.sdk.AutoInitEnabled", true) == false
    }
}
