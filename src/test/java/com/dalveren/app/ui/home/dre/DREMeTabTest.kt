package com.dalveren.app.ui.home.dre

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.home.HomeTabCell
import com.dalveren.app.ui.proxy.ProxyActivity
import com.dalveren.leego.page.dreBundleZip
import com.dalveren.leego.page.installDREBundle
import com.dalveren.leego.virtualview.views.button.ButtonView
import com.dalveren.stubserver.ConfigEndpoints
import com.dalveren.stubserver.StubServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * With android_me_tab_dre on in the server's config, the Me tab is the "mePage" bundle's page, whose script
 * calls instant modules; a Me tab made before its bundle arrived shows the page when home starts again.
 */
@RunWith(RobolectricTestRunner::class)
class DREMeTabTest {
    private var server: HttpServer? = null

    @After
    fun stop() {
        server?.stop(0)
    }

    private fun installBundle(script: String) {
        server = installDREBundle("mePage", dreBundleZip("mePage", "mePage.js" to script))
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
    fun theMeTabMadeBeforeItsBundleShowsItsPageWhoseScriptGetsItsModulesAnswers() {
        com.dalveren.app.application.ShopeeApplication.get().component.userStore().setOnboarded(true) // a returning user
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopeeph://home?tab=me")).setClassName(app, ProxyActivity::class.java.name)
        Robolectric.buildActivity(ProxyActivity::class.java, link).setup()
        val controller = Robolectric.buildActivity(HomeActivity_::class.java, shadowOf(app).nextStartedActivity).setup()
        val home = controller.get()
        val tab = (home.homeView!!.getTabCell("me") as HomeTabCell).innerView as DRETabView
        assertTrue(home.dreHomeHandler!!.listeners.contains(tab))

        // The bundle arrives after the tab asked for it (the asset manager answers in turn): home's next start shows it.
        installBundle("""
            var answers = {};
            var PageRegistry = { render: function(page) {
                DREStatusBar.configureStatusBarStyle(1, 1).then(function(a) { answers.statusBar = a; });
                DREDialog.showPopup(page.params.get('pageId'), JSON.stringify({ title: 'Hi', content: 'Me', okText: 'OK' }))
                    .then(function(a) { answers.dialog = a; });
                DREDialog.showPopup(-1, '{}').catch(function(e) { answers.refused = e; });
                try { DREDialog.noSuchMethod(1); } catch (e) { answers.missing = 'caught'; }
                return { type: 'Button', attrs: {}, data: {} };
            } };
        """.trimIndent())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(tab.getDREView())
        controller.pause().stop().restart().resume()
        waitFor("rendered page") { find(tab, ButtonView::class.java) }
        val engine = com.dalveren.leego.PreloadManager.engines["mePage"]!!
        // The script caught the call of a method that the module does not have, and went on.
        assertEquals("caught", engine.evaluateJavaScript("answers.missing", null))

        // The popup shows on home's Me tab, as the tab's page asked; its OK answers the script.
        waitFor("popup") { ShadowAlertDialog.getLatestAlertDialog() }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("""{"action":1}""", waitFor("popup answer") { engine.evaluateJavaScript("answers.dialog", null) })
        assertEquals("""{"error":0}""", waitFor("status bar answer") { engine.evaluateJavaScript("answers.statusBar", null) })
        // A call for a page that is not on screen is refused: the script's promise is rejected.
        assertEquals("-1.0is not CurrentActivity", waitFor("refusal") { engine.evaluateJavaScript("answers.refused", null) })
    }

    companion object {
        /** Before the app starts: the server's config turns the DRE Me tab on. */
        @BeforeClass
        @JvmStatic
        fun config() {
            ConfigEndpoints.register(StubServer.get()).module("shopee_performance-android").addProperty("android_me_tab_dre", true)
        }

        /** Later starts in this JVM get an empty config. */
        @AfterClass
        @JvmStatic
        fun emptyConfig() {
            ConfigEndpoints.register(StubServer.get())
        }
    }
}
