package com.dalveren.app.ui.base

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start registers the observer on the process lifecycle: a shown screen is foreground. */
@RunWith(RobolectricTestRunner::class)
class AppProcessLifecycleObserverTest {
    @Test
    fun followsTheScreensOfTheProcess() {
        assertTrue(AppProcessLifecycleObserver.isRegistered)
        // what Android does with the manifest's providers before the app starts
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(AppProcessLifecycleObserver.isInForeground())
        screen.pause().stop()
        // the process lifecycle waits a moment before it calls the process stopped
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(AppProcessLifecycleObserver.isInForeground())
    }
}
