package com.dalveren.app.commonbiz.baseutils.util

import android.content.Intent
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.base.ProviderRegistry
import com.dalveren.navigator.NavigationPath
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tracking id ("smtt") of the route that switched home's tab, read back from home's intent. */
@RunWith(RobolectricTestRunner::class)
class IntentSmttExtractorTest {
    @Test
    fun homeKeepsTheSmttOfTheRouteThatOpenedMe() {
        val home = Robolectric.buildActivity(HomeActivity_::class.java).setup().get()
        assertEquals("", IntentSmttExtractor.getSmttFromIntent(home.intent))
        assertTrue(ProviderRegistry.get().navigator.push(home, NavigationPath.of("n/ME?smtt=12.34"), JsonObject()))
        assertEquals("12.34", IntentSmttExtractor.getSmttFromIntent(home.intent))
        assertEquals("", IntentSmttExtractor.getSmttFromIntent(Intent()))
    }
}
