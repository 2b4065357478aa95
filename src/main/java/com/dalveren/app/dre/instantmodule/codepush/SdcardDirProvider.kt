/*
 * Returns the parent of the application's external cache directory. If that is null it falls back
 * to a fixed path under /sdcard/Android/data built from the package name, and any exception yields
 * an empty string.
 */
package com.dalveren.app.dre.instantmodule.codepush

import com.dalveren.app.application.ShopeeApplication

object SdcardDirProvider : () -> String {
    override fun invoke(): String {
        return try {
            ShopeeApplication.get().externalCacheDir?.parentFile?.absolutePath
                ?: return "/sdcard/Android/data/" + ShopeeApplication.get().packageName + "/"
        } catch (_: Exception) {
            ""
        }
    }

}
