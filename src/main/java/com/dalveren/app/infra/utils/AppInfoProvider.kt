package com.dalveren.app.infra.utils

import com.dalveren.app.application.ShopeeApplication

/** The installed app's version, as its package says. */
class AppVersionInfo(val versionName: String?, val versionCode: Long)

object AppInfoProvider {
    @JvmStatic
    fun getAppVersionInfo(): AppVersionInfo? {
        val app = ShopeeApplication.get() ?: return null
        return try {
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            AppVersionInfo(info.versionName, info.longVersionCode)
        } catch (e: Exception) {
            null
        }
    }
}
