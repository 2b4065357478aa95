package com.dalveren.app.util

import android.net.Uri
import com.dalveren.luban.module.launch2.launchtype.LaunchTypeTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
}
