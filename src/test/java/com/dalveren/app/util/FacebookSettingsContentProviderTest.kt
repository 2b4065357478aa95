package com.dalveren.app.util

import android.net.Uri
import com.facebook.FacebookSdk
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** At start the manifest's provider hands the Facebook SDK the app's own pool. */
@RunWith(RobolectricTestRunner::class)
class FacebookSettingsContentProviderTest {
    @Test
    fun theSdkRunsOnTheAppsPool() {
        // the system creates the provider when the app is first reached through it
        val uri = Uri.parse("content://com.dalveren.ph.FacebookSettingsContentProvider")
        assertNull(RuntimeEnvironment.getApplication().contentResolver.call(uri, "ping", null, null))
        assertSame(FacebookSettingsContentProvider.executor, FacebookSdk.getExecutor())
        val name = arrayOfNulls<String>(1)
        val done = CountDownLatch(1)
        FacebookSdk.getExecutor().execute {
            name[0] = Thread.currentThread().name
            done.countDown()
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(name[0]!!.startsWith("FB-AsyncTask #"))
    }
}
