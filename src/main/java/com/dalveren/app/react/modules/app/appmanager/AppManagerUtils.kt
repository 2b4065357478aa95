package com.dalveren.app.react.modules.app.appmanager

import com.dalveren.app.infra.utils.AppInfoProvider

/** The installed app's version name, "" when the package does not say. */
object AppManagerUtils {
    @JvmStatic
    fun getAppVersion(): String = AppInfoProvider.getAppVersionInfo()?.versionName ?: ""
}
