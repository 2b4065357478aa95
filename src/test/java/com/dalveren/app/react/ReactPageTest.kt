package com.dalveren.app.react

import android.app.Activity
import android.content.Intent
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.app.react.modules.app.reactPreload.ReactPreloadModule
import com.dalveren.base.ProviderRegistry
import com.dalveren.navigator.NavigationPath
import com.dalveren.react.sdk.ReactTestHost
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** React pages: "rn/..." routes open ReactPageActivity, and ReactPreload's page registry. */
@RunWith(RobolectricTestRunner::class)
class ReactPageTest {
    private val context = ReactApplicationContext(RuntimeEnvironment.getApplication())

    private fun call(method: (ReactTestHost.TestPromise) -> Unit): Any? = ReactTestHost.TestPromise().also(method).await()

    @After
    fun clear() = ReactPreloadRegistry.preloadCache.clear()

    @Test
    fun rnRoutesOpenTheModuleInAReactPage() {
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        val params = JsonObject().apply { addProperty("orderId", 7) }
        assertTrue(ProviderRegistry.get().navigator.push(from, NavigationPath.fromUrl("rn/@shopee-rn/address/LIST?from=me"), params))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ReactPageActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ReactPageActivity::class.java, intent).setup().get()
        assertEquals("@shopee-rn/address/LIST", page.moduleName)
        assertFalse(page.isFinishing)
        // a page without a module has nothing to show
        val empty = Robolectric.buildActivity(ReactPageActivity::class.java, Intent()).setup().get()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun preloadedPagesAreTakenOnceUnlessRecycled() {
        val module = AppReactPackage().createNativeModules(context).single { it.name == "ReactPreload" } as ReactPreloadModule
        ReactPreloadRegistry.preloadCache["@a/A"] = ReactPreloadRegistry.Entry("@a/A", "{}", false, null)
        ReactPreloadRegistry.preloadCache["@b/B"] = ReactPreloadRegistry.Entry("@b/B", "{}", true, null)
        assertTrue(ReactPreloadRegistry.take("@a/A") != null)
        assertEquals(null, ReactPreloadRegistry.take("@a/A"))
        assertTrue(ReactPreloadRegistry.take("@b/B") != null && ReactPreloadRegistry.take("@b/B") != null)

        ReactPreloadRegistry.preloadCache["@a/A"] = ReactPreloadRegistry.Entry("@a/A", "{}", false, null)
        assertEquals("""{"error":0}""", call { module.remove("""{"moduleName":"@a/A"}""", it) })
        assertTrue((call { module.remove("""{"moduleName":"@b/B"}""", it) } as String).contains("Recycle Mode"))
        assertTrue((call { module.remove("""{}""", it) } as String).contains("No moduleName"))
        // nothing is prepared without a page to prepare it from
        assertTrue((call { module.add("""{"moduleName":"@c/C","json":"{}"}""", it) } as String).contains("Current Activity Is Null"))
        assertEquals("""{"error":0}""", call { module.removeAll("", it) })
        assertTrue(ReactPreloadRegistry.preloadCache.isEmpty())
    }
}
