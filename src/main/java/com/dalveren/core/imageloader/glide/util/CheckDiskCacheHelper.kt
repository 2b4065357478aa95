package com.dalveren.core.imageloader.glide.util

import android.content.Context
import com.bumptech.glide.util.Util
import java.io.File
import java.security.MessageDigest

/**
 * Whether a URL's data is in Glide's disk cache folder [diskCacheName]: Glide files a fetched URL
 * under the SHA-256 of the URL, as "<hex>.0".
 */
class CheckDiskCacheHelper(context: Context, diskCacheName: String) {
    private val dir = File(context.cacheDir, diskCacheName)

    fun isInDiskCache(url: String): Boolean {
        if (url.isEmpty()) return false
        val key = Util.sha256BytesToHex(MessageDigest.getInstance("SHA-256").digest(url.toByteArray()))
        return File(dir, "$key.0").isFile
    }
}
