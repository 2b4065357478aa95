package com.dalveren.app.ui.home.dre

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.home.HomeTabCell
import com.dalveren.app.ui.proxy.ProxyActivity
import com.dalveren.leego.adapter.packagermanager.IDREAssetDataProvider
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig
import com.dalveren.leego.packagemanager.AssetUpdateListener.UpdateSuccessParam
import com.dalveren.leego.packagemanager.BaseAssetUpdateListener
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.virtualview.views.button.ButtonView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** With android_me_tab_dre on, the Me tab is the "mePage" bundle's page, whose script calls instant modules. */
@RunWith(RobolectricTestRunner::class)
class DREMeTabTest {
    private var server: HttpServer? = null

    @After
    fun stop() {
        server?.stop(0)
    }

    private fun installBundle(script: String) {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                for ((name, text) in listOf("config.json" to """{"engineVersion":"1.2.0"}""", "manifest-image.json" to "{}", "images/none.png" to "",
                    "mePage.bundle/template_v3/list.out" to "", "mePage.js" to script)) {
                    zip.putNextEntry(ZipEntry(name))
                    zip.write(text.toByteArray())
                    zip.closeEntry()
                }
            }
        }.toByteArray()
        val md5 = MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/mePage.zip") { ex ->
                ex.sendResponseHeaders(200, zip.size.toLong())
                ex.responseBody.use { it.write(zip) }
            }
            start()
        }
        val url = "http://127.0.0.1:${server!!.address.port}/mePage.zip"
        val installed = LinkedBlockingQueue<String>()
        DREAssetManager.setDREAssetDataProvider(object : IDREAssetDataProvider {
            override val assetConfigMd5: String? = null
            override fun fetchAssets() = listOf(DREAssetsConfig(DREAsset("mePage", 1, url, md5, null, false, false, false)))
        })
        DREAssetManager.addAssetUpdateListener(object : BaseAssetUpdateListener() {
            override fun onAssetUpdateSuccess(remoteAsset: DREAsset, param: UpdateSuccessParam) {
                if (remoteAsset.moduleName == "mePage") installed.add(remoteAsset.moduleName)
            }

            override fun onAssetUpdateFailed(remoteAsset: DREAsset, errorCode: Int, msg: String) {
                if (remoteAsset.moduleName == "mePage") installed.add("failed $errorCode $msg")
            }
        })
        DREAssetManager.updateLatestAssets("test")
        assertEquals("mePage", installed.poll(20, TimeUnit.SECONDS))
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    private fun find(view: View, type: Class<*>): View? {
        if (type.isInstance(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun theMeTabShowsTheBundlesPageWhoseScriptGetsItsModulesAnswers() {
        installBundle("""
            var answers = {};
            var PageRegistry = { render: function(page) {
                DREStatusBar.configureStatusBarStyle(1, 1).then(function(a) { answers.statusBar = a; });
                DREDialog.showPopup(page.params.get('pageId'), JSON.stringify({ title: 'Hi', content: 'Me', okText: 'OK' }))
                    .then(function(a) { answers.dialog = a; });
                DREDialog.showPopup(-1, '{}').catch(function(e) { answers.refused = e; });
                return { type: 'Button', attrs: {}, data: {} };
            } };
        """.trimIndent())
        RemoteConfigs.setEnabled("android_me_tab_dre", "shopee_performance-android", true)
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopeeph://home?tab=me")).setClassName(app, ProxyActivity::class.java.name)
        Robolectric.buildActivity(ProxyActivity::class.java, link).setup()
        val home = Robolectric.buildActivity(HomeActivity_::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val tab = (home.homeView!!.getTabCell("me") as HomeTabCell).innerView as DRETabView
        assertTrue(home.dreHomeHandler!!.listeners.contains(tab))
        waitFor("rendered page") { find(tab, ButtonView::class.java) }
        val engine = com.dalveren.leego.PreloadManager.engines["mePage"]!!

        // The popup shows on home's Me tab, as the tab's page asked; its OK answers the script.
        waitFor("popup") { ShadowAlertDialog.getLatestAlertDialog() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("""{"action":1}""", waitFor("popup answer") { engine.evaluateJavaScript("answers.dialog", null) })
        assertEquals("""{"error":0}""", waitFor("status bar answer") { engine.evaluateJavaScript("answers.statusBar", null) })
        // A call for a page that is not on screen is refused: the script's promise is rejected.
        assertEquals("-1.0is not CurrentActivity", waitFor("refusal") { engine.evaluateJavaScript("answers.refused", null) })
    }
}
