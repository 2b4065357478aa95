package com.dalveren.app.apm.anr

import android.content.Context
import java.io.File

/** Splash images kept in the cache folder; one older than [expireMs] counts as missing. */
object SplashImageCache {
    @JvmStatic
    fun file(context: Context, name: String): File = File(context.cacheDir, name)

    @JvmStatic
    fun getCachedFile(context: Context, name: String, expireMs: Long): File? {
        val f = file(context, name)
        if (!f.isFile) return null
        return if (System.currentTimeMillis() - f.lastModified() > expireMs) null else f
    }
}
