package com.dalveren.app.bridges.rn.bigimage

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.facebook.react.bridge.DynamicFromObject
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** RN's big image view, as the app's React package hands it out, loads its picture through the app's image loader. */
@RunWith(RobolectricTestRunner::class)
class BigImageViewTest {
    @Test
    fun bigImageViewLoadsItsSourceAtTheSizeRnAsks() {
        val app = RuntimeEnvironment.getApplication()
        val context = ReactApplicationContext(app)
        val manager = ReactManager.init(app).packages.filterIsInstance<AppReactPackage>().single()
            .createViewManagers(context).single { it.name == "RNNewBigImageView" } as RNNewBigImageViewManager
        val view = manager.createView(1, ThemedReactContext(context, context), null, null, null)

        val file = File(app.cacheDir, "big.jpg")
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val source = JavaOnlyMap.of("url", Uri.fromFile(file).toString(), "width", 100.0, "height", 100.0,
            "scaleType", "centerCrop", "disableAnimation", true)
        manager.setSource(view, DynamicFromObject(source))

        // the engine decodes on its own threads and answers on the main one
        for (i in 0 until 250) {
            if (view.drawable != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(100, view.drawable.intrinsicWidth)
        assertEquals(100, view.drawable.intrinsicHeight)
    }
}
