package com.dalveren.leego.page

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import com.dalveren.app.ui.auth2.login.LoginActivity_
import com.dalveren.base.ProviderRegistry
import com.dalveren.leego.PreloadManager
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.renderv3.vaf.virtualview.TemplateViewTreeRecorder
import com.dalveren.leego.virtualview.views.button.ButtonView
import com.dalveren.leego.virtualview.views.sawtooth.SawToothView
import com.dalveren.leego.virtualview.views.scroller.dynamic.SPScrollerDynamicView
import com.dalveren.navigator.NavigationPath
import com.dalveren.stubserver.AuthEndpoints
import com.dalveren.stubserver.StubServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A path that an installed bundle declares opens the bundle's page, which its script renders. */
@RunWith(RobolectricTestRunner::class)
class DREPageTest {
    private var server: HttpServer? = null

    @After
    fun stop() {
        server?.stop(0)
    }

    private fun bundleZip(): ByteArray = dreBundleZip("shopDeals",
        "pattern.json" to """{"patterns":["shop_deals/*"]}""",
        "shopDeals.js" to """
            var PageRegistry = { render: function(page) {
                return { type: 'SPScrollerDynamic',
                         attrs: { data: '${'$'}{items}', spanCount: 2 },
                         data: { items: [{ type: 'Button' }, { type: 'SawTooth' }, { type: 'Button' }],
                                 from: String(page.params.get('from')) } };
            } };
        """.trimIndent(),
    )

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun aDeclaredPathOpensTheBundlePageAndRendersItsTemplate() {
        ShopeeApplication.get().component.featureToggleManager().setValue(ROUTE_TOGGLE, "on")
        server = installDREBundle("shopDeals", bundleZip())

        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        assertTrue(ProviderRegistry.get().navigator.push(from, NavigationPath.fromUrl("shop_deals/today?from=home"), null))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(DREPageActivity::class.java.name, intent.component!!.className)
        val pageController = Robolectric.buildActivity(DREPageActivity::class.java, intent).setup()
        val page = pageController.get()
        assertEquals("shopDeals", page.moduleName)

        var list: SPScrollerDynamicView? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (list == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = find(page.window.decorView, SPScrollerDynamicView::class.java)
            if (list == null) Thread.sleep(20)
        }
        assertNotNull("the page was not rendered", list)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list!!.adapter!!.itemCount)
        assertEquals(2, list.configuration!!.spanCount)
        assertTrue(find(list.getChildAt(1), SawToothView::class.java) != null)
        assertTrue(find(list.getChildAt(0), ButtonView::class.java) != null)
        // The page's script got the route's parameters and the page's id.
        assertEquals("home", page.dreContext!!.renderedTree!!.get("data").let { (it as com.dalveren.leego.js.core.engine.jsc.JSCValue).get("from") })
        assertTrue(PreloadManager.engines["shopDeals"] === page.engine)
        // The page's layout build was recorded for the bundle's version, for prefill next time.
        val recorder = TemplateViewTreeRecorder("shop_deals/today")
        assertEquals("SPScrollerDynamic", recorder.getPrefillTemplates(page.engine!!.viewBundleContext.vafContext!!).single().first)

        // A screen that the page's module opened hands its result to the module: DRELogin's login
        // screen answers the page's call after a real login, when the page, in front again from its
        // start, gets the result before it resumes.
        val store = ShopeeApplication.get().component.userStore()
        store.setUserInfo(UserInfo(0L))
        AuthEndpoints.register(StubServer.get()).addAccount("ana@example.com", "secret1").trustedDevices
            .add(ShopeeApplication.get().component.deviceStore().deviceId)
        var answer: Any? = null
        page.engine!!.instantModuleManager.invoke("DRELogin", "showLoginScreen", page.getDREPageId().toDouble(), "{}", object : DREPromise {
            override fun resolve(result: Any?) { answer = result }
            override fun reject(error: Throwable?) { answer = error }
        })
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginActivity_::class.java.name, started.intent.component!!.className)
        pageController.pause()
        val login = Robolectric.buildActivity(LoginActivity_::class.java, started.intent).setup()
        pageController.stop()
        login.get().loginId.setText("ana@example.com")
        login.get().password.setText("secret1")
        login.get().loginButton.performClick()
        val loginDeadline = System.currentTimeMillis() + 10_000
        while (!login.get().isFinishing && System.currentTimeMillis() < loginDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        login.pause()
        pageController.restart()
        shadowOf(page).receiveResult(started.intent, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
        pageController.resume()
        login.stop().destroy()
        assertEquals("""{"code":0}""", answer)
        store.setUserInfo(UserInfo(0L))

        // A path that no bundle declares is not a DRE page.
        assertFalse(DREPageRoute.moduleFor("shop_other/today") != null)
    }

    private companion object {
        const val ROUTE_TOGGLE = "dre_router_optimization_navigate_path"
    }
}
