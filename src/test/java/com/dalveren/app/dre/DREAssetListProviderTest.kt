package com.dalveren.app.dre

import android.app.Activity
import android.os.Looper
import com.dalveren.base.ProviderRegistry
import com.dalveren.leego.page.DREPageActivity
import com.dalveren.leego.page.DREPageRoute
import com.dalveren.leego.page.dreBundleZip
import com.dalveren.leego.page.md5Hex
import com.dalveren.navigator.NavigationPath
import com.dalveren.stubserver.ConfigEndpoints
import com.dalveren.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * At the app's start the DRE asset manager syncs the bundles that the server lists; with the route
 * toggle "yes" in the remote config that the app downloads at its start, an installed bundle's path
 * opens its page, and its script's error reaches the server as a DRE-error report.
 */
@RunWith(RobolectricTestRunner::class)
class DREAssetListProviderTest {

    @Test
    fun aListedBundleOpensByItsLinkAndItsScriptErrorIsReported() {
        val deadline = System.currentTimeMillis() + 20_000
        while (DREPageRoute.moduleFor("server_deals/today") == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("serverDeals", DREPageRoute.moduleFor("server_deals/today"))

        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        assertTrue(ProviderRegistry.get().navigator.push(from, NavigationPath.fromUrl("server_deals/today"), null))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(DREPageActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(DREPageActivity::class.java, intent).setup()
        var report: String? = null
        while (report == null && System.currentTimeMillis() < deadline + 20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            report = reports.poll(50, TimeUnit.MILLISECONDS)?.takeIf { it.contains("serverDeals") }
        }
        assertNotNull("no DRE-error report reached the server", report)
        assertTrue(report, report!!.contains("\"bundle_name\":\"dre/serverDeals\""))
        assertTrue(report, report.contains("\"bundle_version\":\"1\"") && report.contains("\"engine_version\":\"1.2.0\""))
        assertTrue(report, report.contains("no deals today"))
    }

    companion object {
        private val reports = LinkedBlockingQueue<String>()

        private fun bundleZip(): ByteArray = dreBundleZip("serverDeals",
            "pattern.json" to """{"patterns":["server_deals/*"]}""",
            "serverDeals.js" to "var PageRegistry = { render: function(page) { throw new Error('no deals today'); } };",
        )

        /** Before the app starts: the server's config turns the route on, it lists one bundle and takes the DRE-error reports. */
        @BeforeClass
        @JvmStatic
        fun server() {
            val zip = bundleZip()
            val md5 = md5Hex(zip)
            val server = StubServer.get()
            ConfigEndpoints.register(server).toggles.addProperty("dre_router_optimization_navigate_path", "yes")
            server.register("GET", "/dre/serverDeals.zip") { StubServer.Response(200, "application/zip", zip) }
                .register("GET", DREAssetListProvider.PATH) {
                    StubServer.Response.json("""[{"remoteAsset":{"moduleName":"serverDeals","versionCode":1,"url":"${server.url()}/dre/serverDeals.zip","md5":"$md5"}}]""")
                }
                .register("POST", "/dre-receiver/api/v1/receiver/dre/android/signature") { request ->
                    reports.add(request.body)
                    StubServer.Response.json("{}")
                }
        }

        /** Later starts in this JVM get an empty list and config. */
        @AfterClass
        @JvmStatic
        fun emptyList() {
            StubServer.get().register("GET", DREAssetListProvider.PATH) { StubServer.Response.json("[]") }
            ConfigEndpoints.register(StubServer.get())
        }
    }
}
