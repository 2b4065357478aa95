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
import com.dalveren.leego.page.dreBundleZip
import com.dalveren.leego.page.installDREBundle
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

/** With android_me_tab_dre on, the Me tab is the "mePage" bundle's page, whose script calls instant modules. */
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
    fun theMeTabShowsTheBundlesPageWhoseScriptGetsItsModulesAnswers() {
        com.dalveren.app.application.ShopeeApplication.get().component.userStore().setOnboarded(true) // a returning user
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
