package com.dalveren.app.apm.anr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.appsflyer.internal.interfaces.IAFz3z
import java.io.FileOutputStream

/** Saves the launcher's window as the splash image that the next deferred launch shows. */
object SplashBackgroundHelper {
    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmStatic
    fun saveBackground(activity: Activity) {
        val decor = activity.window.decorView
        if (decor.width <= 0 || decor.height <= 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        FileOutputStream(SplashImageCache.file(activity, "splash_screen.png")).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
