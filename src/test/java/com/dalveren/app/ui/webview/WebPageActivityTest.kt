package com.dalveren.app.ui.webview

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.dalveren.web.sdk.bridge.internal.WebBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** A web page calls the registry's bridges by name and gets the answer once the screen it opened comes back. */
@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {
    @Test
    fun aPageCallsABridgeByNameAndIsAnsweredAfterTheScreenResult() {
        val intent = WebPageActivity_.intent(RuntimeEnvironment.getApplication()).url("https://shop.example/promo").get()
        val controller = Robolectric.buildActivity(WebPageActivity_::class.java, intent).setup()
        val page = controller.get()
        val view = page.webView!!
        // the page's script calls window.WebBridgeNative.postMessage
        val native = shadowOf(view).getJavascriptInterface(WebBridge.JS_INTERFACE) as WebBridge
        native.postMessage("""{"handlerName":"requestSpecialPermission","data":{"permissions":["android.permission.SYSTEM_ALERT_WINDOW"]},"callbackId":"p1"}""")
        val settings = shadowOf(page).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        val answer = shadowOf(view).lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"callbackId\":\"p1\"") && answer.contains("\"granted\":true"))

        controller.pause().stop().destroy()
        assertNull(shadowOf(view).getJavascriptInterface(WebBridge.JS_INTERFACE))
    }
}
