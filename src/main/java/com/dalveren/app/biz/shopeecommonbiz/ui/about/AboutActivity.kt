package com.dalveren.app.biz.shopeecommonbiz.ui.about

import android.os.Build
import com.dalveren.app.ui.activity.AppBaseActivity

/** The app's name and version. */
class AboutActivity : AppBaseActivity() {
    override fun contentText(): CharSequence {
        val info = packageManager.getPackageInfo(packageName, 0)
        return "${applicationInfo.loadLabel(packageManager)}\n${info.versionName ?: ""} (${info.versionCode})"
    }
}

/** The device and app facts that support asks for. */
class DeviceInfoActivity : AppBaseActivity() {
    override fun contentText(): CharSequence {
        val info = packageManager.getPackageInfo(packageName, 0)
        return listOf(
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}",
            "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            "App: $packageName ${info.versionName ?: ""}",
        ).joinToString("\n")
    }
}
