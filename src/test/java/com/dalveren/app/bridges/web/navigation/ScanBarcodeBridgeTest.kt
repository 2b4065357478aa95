package com.dalveren.app.bridges.web.navigation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import com.dalveren.app.commonbiz.baseui.base.ui.decouple.SCAN_BARCODE_REQUEST_CODE
import com.dalveren.app.commonbiz.baseui.scan.BarcodeScanActivity
import com.dalveren.app.web.WebRegister
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A web page asks for a scan: the scanner reads the code in the camera's picture and the page gets its text. */
@RunWith(RobolectricTestRunner::class)
class ScanBarcodeBridgeTest {
    @Test
    fun webPageGetsTheTextOfTheScannedCode() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = WebRegister.createBridge(page)
        val answers = LinkedBlockingQueue<Any>()
        assertTrue(bridge.call("scanBarcode", "{}") { answers.add(it) })
        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(SCAN_BARCODE_REQUEST_CODE, scan.requestCode)

        val scanner = Robolectric.buildActivity(BarcodeScanActivity::class.java, scan.intent).setup().get()
        val camera = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val matrix = QRCodeWriter().encode("https://shop.example/p/42", BarcodeFormat.QR_CODE, 200, 200)
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) picture.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        assertTrue(scanner.isFinishing)

        bridge.onActivityResult(page, scan.requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val answer = WebRegister.GSON.toJsonTree(answers.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("https://shop.example/p/42", answer["scannedText"].asString)

        // a scan that the user cancels still answers the page, with no text
        assertTrue(bridge.call("scanBarcode", "{}") { answers.add(it) })
        bridge.onActivityResult(page, shadowOf(page).nextStartedActivityForResult.requestCode, Activity.RESULT_CANCELED, null)
        val cancelled = WebRegister.GSON.toJsonTree(answers.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertTrue(cancelled["scannedText"]?.isJsonNull ?: true)
    }
}
