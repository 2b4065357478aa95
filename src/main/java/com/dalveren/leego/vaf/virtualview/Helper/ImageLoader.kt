package com.dalveren.leego.vaf.virtualview.Helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Images of the virtual views: a file path or file:// URI on this device, or a drawable of the app
 * by name. Nothing is fetched from the network: another source gives null.
 */
class ImageLoader(private val context: Context) {

    fun getBitmap(src: String, callback: (Bitmap?) -> Unit) {
        callback(load(src))
    }

    private fun load(src: String): Bitmap? {
        val uri = Uri.parse(src)
        return when (uri.scheme) {
            null, "file" -> BitmapFactory.decodeFile(uri.path ?: src)
            "res" -> {
                val id = context.resources.getIdentifier(uri.lastPathSegment, "drawable", context.packageName)
                if (id == 0) null else BitmapFactory.decodeResource(context.resources, id)
            }
            else -> null
        }
    }
}
