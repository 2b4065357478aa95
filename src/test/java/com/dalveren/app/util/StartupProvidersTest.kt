package com.dalveren.app.util

import android.net.Uri
import com.dalveren.luban.module.launch2.launchtype.LaunchTypeTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's startup providers, as the manifest has the system create them at process start. */
@RunWith(RobolectricTestRunner::class)
class StartupProvidersTest {
    private val before = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    @Test
    fun crashHandlerIsInstalledAndHandsCrashesOn() {
        // a call to the provider holds no data but counts as a component launch
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        assertNull(resolver.call(Uri.parse("content://com.dalveren.ph.ShopeeUncaughtExceptionHandlerContentProvider"), "ping", null, null))
        assertTrue(LaunchTypeTracker.INSTANCE.firstEvent != null)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is UncaughtExceptionReporter)

        val seen = mutableListOf<Throwable>()
        val error = IllegalStateException("boom")
        UncaughtExceptionReporter { _, e -> seen += e }.uncaughtException(Thread.currentThread(), error)
        assertEquals(listOf<Throwable>(error), seen)
    }

    @Test
    fun commonInfoAnswersOtherProcessesByName() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = Uri.parse("content://com.dalveren.ph.CommonInfoContentProvider")
        val app = ShopeeApplication.get().appComponent
        app.userStore().setUserInfo(UserInfo(4242L, "0812"))
        assertEquals(4242L, resolver.call(uri, "userId", null, null)!!.getLong("userId"))
        assertEquals(app.deviceStore().deviceId, resolver.call(uri, "deviceId", null, null)!!.getString("deviceId"))

        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
        val page = resolver.call(uri, "currentPageId", null, null)!!.getString("currentPageId")
        assertEquals(androidx.activity.ComponentActivity::class.java.name, page)
        assertEquals(android.app.Activity::class.java.name, resolver.call(uri, "fromPageId", null, null)!!.getString("fromPageId"))
        assertTrue(resolver.call(uri, "aptlog", null, null)!!.isEmpty)
        assertNull(resolver.call(uri, "unknown", null, null))
    }
}
