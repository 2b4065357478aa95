package com.dalveren.addon.screenshot.impl

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.dalveren.addon.screenshot.ScreenshotEvent
import com.dalveren.addon.screenshot.ScreenshotListener
import com.dalveren.addon.screenshot.ScreenshotManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches the media store's images: a new image whose path or name says "screenshot" is a
 * screenshot, and every registered listener hears of it.
 */
class MediaStoreScreenshotManager(context: Context) : ScreenshotManager {
    private val resolver = context.applicationContext.contentResolver
    private val listeners = CopyOnWriteArrayList<ScreenshotListener>()
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        private var lastPath: String? = null

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            val path = uri?.let { screenshotPath(it) } ?: return
            if (path == lastPath) return
            lastPath = path
            val event = ScreenshotEvent(path, System.currentTimeMillis())
            for (listener in listeners) listener.onScreenshotTaken(event)
        }
    }

    override fun registerListener(listener: ScreenshotListener): Boolean {
        if (listeners.isEmpty()) {
            try {
                resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
            } catch (e: Exception) {
                return false
            }
        }
        listeners.addIfAbsent(listener)
        return true
    }

    override fun unregisterListener(listener: ScreenshotListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) resolver.unregisterContentObserver(observer)
    }

    private fun screenshotPath(uri: Uri): String? {
        val columns = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        val name = try {
            resolver.query(uri, columns, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) "${cursor.getString(1).orEmpty()}${cursor.getString(0).orEmpty()}" else null
            }
        } catch (e: Exception) {
            null
        } ?: uri.toString()
        return name.takeIf { it.contains("screenshot", ignoreCase = true) }
    }
}
