package com.dalveren.app.bridges.web.deviceinfo

import android.app.Activity
import android.os.Build
import com.dalveren.app.web.WebRegister
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A web page asks the app for the device's data. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoBridgeTest {
    @Test
    fun webPageGetsTheDeviceData() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = LinkedBlockingQueue<Any>()
        assertTrue(WebRegister.createBridge(page).call("getDeviceInfo", "{}") { answers.add(it) })
        val answer = WebRegister.GSON.toJsonTree(answers.poll(5, TimeUnit.SECONDS)).asJsonObject
        val device = answer.getAsJsonObject("data").getAsJsonObject("deviceInfo")
        assertEquals(Build.MODEL, device["model"].asString)
        assertEquals(page.resources.displayMetrics.widthPixels, device["screen_width"].asInt)
        assertEquals("02:00:00:00:00:00", device["mac_address"].asString)
    }
}
