package com.dalveren.app.biz.shopeecommonbiz.apprl

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.biz.noti.impl.ui.notification.actionbox.ActionBoxActivity
import com.dalveren.app.biz.shopeecommonbiz.ui.about.DeviceInfoActivity
import com.dalveren.app.biz.shopeecommonbiz.ui.maps.BBMapLocationActivity
import com.dalveren.app.biz.shopeecommonbiz.ui.photo.PhotoProxyActivity
import com.dalveren.app.react.ReactPageActivity
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.base.ProviderRegistry
import com.dalveren.navigator.NavigationPath
import com.dalveren.ph.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's routes and interceptors, pushed through the registry's Navigator. */
@RunWith(RobolectricTestRunner::class)
class AppRoutesTest {
    private val from: Activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val navigator get() = ProviderRegistry.get().navigator

    private fun push(url: String, params: String = "{}"): Intent? {
        val pushed = navigator.push(from, NavigationPath.of(url), JsonParser.parseString(params).asJsonObject)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(pushed, started != null)
        return started
    }

    private fun shownText(intent: Intent): String =
        Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) as Class<Activity> }, intent)
            .setup().get().findViewById<TextView>(R.id.app_screen_text).text.toString()

    @Test
    fun notificationRoutesOpenTheirScreens() {
        val box = push("n/ACTION_BOX", """{"actionType": 2.7, "pageId": "p1"}""")!!
        assertEquals(ActionBoxActivity::class.java.name, box.component!!.className)
        assertEquals(2, box.getIntExtra("actionType", -1))
        assertTrue(shownText(box).contains("pageId: p1"))
        // neither key: nothing to show
        assertEquals(null, push("n/ACTION_BOX"))
        assertEquals(4, push("n/PUSH_NOTIFICATION_RINGTONE_SETTINGS", """{"type": 4}""")!!.getIntExtra("type", 0))
        // public builds never match the test zone
        assertEquals(null, push("n/FZ_NOTI"))
    }

    @Test
    fun meAndPostsOpenHomeOnTheirTab() {
        val me = push("n/ME")!!
        assertEquals(HomeActivity_::class.java.name, me.component!!.className)
        assertEquals("home?tab=me", me.getStringExtra("redirectUrl"))
        assertTrue(me.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals("home?tab=me&meTab=posts", push("n/POSTS")!!.getStringExtra("redirectUrl"))
        // on home the hijacked route switches the tab in place
        val home = Robolectric.buildActivity(HomeActivity_::class.java).setup().get()
        assertTrue(navigator.push(home, NavigationPath.of("n/ME"), JsonObject()))
        assertEquals(null, shadowOf(home).nextStartedActivity)
        assertEquals("me", home.homeView!!.selectedTabId)
    }

    @Test
    fun commonRoutesBuildTheirIntents() {
        val map = push("n/MAP", """{"latitude": 14.5, "longitude": 121.0, "title": "m1", "shopname": "@shop"}""")!!
        assertEquals(BBMapLocationActivity::class.java.name, map.component!!.className)
        assertEquals("m1", map.getStringExtra("BUNDLE_SET_MARKER_ID"))
        assertEquals("shop", map.getStringExtra("BUNDLE_SHOP_NAME_ID"))
        assertTrue(shownText(map).startsWith("14.5, 121.0"))

        val photo = push("n/PHOTO_PROXY", """{"useCamera": true, "maxImageCount": 3}""")!!
        assertEquals(PhotoProxyActivity::class.java.name, photo.component!!.className)
        assertTrue(photo.getBooleanExtra("useCamera", false))
        assertEquals(3, photo.getIntExtra("maxImageCount", 0))
        assertFalse(photo.hasExtra("uri"))

        assertEquals(Settings.ACTION_SECURITY_SETTINGS, push("n/ANDROID_SYSTEM_SETTINGS", """{"type": "security"}""")!!.action)
        val device = push("n/DEVICE_INFO")!!
        assertEquals(DeviceInfoActivity::class.java.name, device.component!!.className)
        assertTrue(shownText(device).contains("Android: "))
    }

    /** A route that opens a plain intent for any React Native page, to see where pushes end. */
    @Test
    fun foodLinksGoToTheFoodHomepageWhenTheToggleIsOn() {
        ShopeeApplication.get().appComponent.featureToggleManager().setValue(Feature.FOOD_PAGE_REWRITE, "on")
        assertEquals("@shopee-rn/food-homepage/INDEX", push("https://shop.example/universal-link/now-food/index?x=1")!!.getStringExtra(ReactPageActivity.EXTRA_MODULE_NAME))
        assertEquals("@shopee-rn/food-homepage/INDEX",
            push("rn/@shopee-rn/platform/TRANSFER_PAGE", """{"navigate_url": "https://shop.example/food/homepage/index"}""")!!.getStringExtra(ReactPageActivity.EXTRA_MODULE_NAME))
        // another host stays as it is: a web page
        assertEquals("https://other.example/now-food/index", push("https://other.example/now-food/index")!!.getStringExtra(WebPageActivity_.URL_EXTRA))
    }

    @Test
    fun rewriteRulesSendMatchingPushesToTheirTarget() {
        val toggles = ShopeeApplication.get().appComponent.featureToggleManager()
        toggles.setValue("navigation_rewrite_enabled", "true")
        toggles.setValue("rw_about", "on")
        toggles.setValue("navigation_rewrite_rules",
            """[{"path": "n/OLD_ABOUT", "config_key": "rw_about", "cases": [{"query": "v=2", "target": "n/ABOUT_PAGE"}]}]""")
        assertEquals("com.dalveren.app.biz.shopeecommonbiz.ui.about.AboutActivity", push("n/OLD_ABOUT?v=2")!!.component!!.className)
        // a case whose params are not all there does not match; route params count as query params
        assertEquals(null, push("n/OLD_ABOUT?v=3"))
        assertEquals("com.dalveren.app.biz.shopeecommonbiz.ui.about.AboutActivity",
            push("n/OLD_ABOUT", """{"v": 2}""")!!.component!!.className)
        assertEquals("com.dalveren.app.biz.shopeecommonbiz.ui.about.AboutActivity",
            push("n/OLD_ABOUT", """{"v": "2"}""")!!.component!!.className)
    }
}
