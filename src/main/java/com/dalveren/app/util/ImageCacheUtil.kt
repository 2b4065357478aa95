package com.dalveren.app.util

import android.net.Uri
import com.dalveren.app.application.ShopeeApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest

/** Keeps images in the app's cache folder and gives their local file URLs. */
object ImageCacheUtil {
    private val client by lazy { OkHttpClient() }

    /**
     * The file URL of the image at [path]: a local file is used where it lies, a remote image is
     * fetched into the cache once. Throws when the image can't be had.
     */
    @JvmStatic
    fun getCacheUrl(path: String): String {
        val uri = Uri.parse(path)
        if (uri.scheme != "http" && uri.scheme != "https") {
            val file = File(uri.path ?: path)
            if (!file.isFile) throw FileNotFoundException(path)
            return Uri.fromFile(file).toString()
        }
        val dir = File(ShopeeApplication.get().cacheDir, "image_cache").apply { mkdirs() }
        val name = MessageDigest.getInstance("MD5").digest(path.toByteArray()).joinToString("") { "%02x".format(it) }
        val file = File(dir, name)
        if (!file.isFile) {
            client.newCall(Request.Builder().url(path).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $path")
                val tmp = File(dir, "$name.tmp")
                tmp.outputStream().use { response.body!!.byteStream().copyTo(it) }
                tmp.renameTo(file)
            }
        }
        return Uri.fromFile(file).toString()
    }
}
