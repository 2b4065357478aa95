package com.dalveren.app.biz.shopeecommonbiz.util

import android.app.Activity
import android.content.Intent
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.biz.shopeecommonbiz.ui.about.AboutActivity
import com.dalveren.app.container.web.protocol.CommonWebPageMessage
import com.dalveren.app.infra.AppConfig
import com.dalveren.app.ui.auth2.login.LoginActivity_
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.app.web.WebRegister
import com.dalveren.navigator.routing.ApprlRoute
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** NavigationHelper, the app's AppNavigator, reached from a web page and used by a screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationHelperTest {
    private val page: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val helper = NavigationHelper(page)

    private fun started(): Intent? = shadowOf(page).nextStartedActivity

    @Test
    fun webPageOpensAnAppPathThroughTheNavigator() {
        val bridge = WebRegister.createBridge(page)
        assertTrue(bridge.call("navigateAppPath", """{"path": "n/ABOUT_PAGE"}""") { })
        assertEquals(AboutActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun pushedLoginWebAndVideoPathsOpenTheirScreens() {
        helper.openWebPage("https://shop.example/after", false)
        assertEquals(LoginActivity_::class.java.name, started()!!.component!!.className)
        helper.openPrivacy("https://shop.example/privacy?v=2")
        assertEquals("https://shop.example/privacy?v=2", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
        WebRegister.createBridge(page).call("navigateAppPath", """{"path": "http://shop.example/help"}""") { }
        assertEquals("http://shop.example/help", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
        helper.openSearchQuery("v1")
        assertEquals("https://www.youtube.com/embed/v1", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
    }

    @Test
    fun webPagesOpenInTheWebScreen() {
        helper.openVideoById(3)
        assertEquals("${AppConfig.BASE_URL}buyer/payment/3", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
        // the simple web page takes its url from the Navigator's push data
        helper.openRewards()
        val rules = started()!!
        val data = JsonParser.parseString(rules.getStringExtra(ApprlRoute.PUSH_DATA_KEY)).asJsonObject
        assertEquals(false, data["logoutAfterFinish"].asBoolean)
        val screen = Robolectric.buildActivity(WebPageActivity_::class.java, rules).setup().get()
        assertEquals(AppConfig.COMMUNITY_RULE_URL, screen.url)
    }

    @Test
    fun returnPagePreselectsPureRefundOnlyWhenAsked() {
        helper.openTabAt(0, 9, false)
        assertEquals("${AppConfig.BASE_URL}buyer/return/view/9?purerefund=0", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
        helper.openTabAt(0, 9, true)
        assertEquals("${AppConfig.BASE_URL}buyer/return/view/9?purerefund=1", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
    }

    @Test
    fun onlyAWebPageMessageOpensAPageForResult() {
        helper.openPageForResult("n/ABOUT_PAGE", { 0 }, 7)
        assertNull(started())
        helper.openPageForResult("n/ABOUT_PAGE", CommonWebPageMessage("https://a.example", "A", 0), 7)
        val forResult = shadowOf(page).nextStartedActivityForResult
        assertEquals(7, forResult.requestCode)
        assertEquals(AboutActivity::class.java.name, forResult.intent.component!!.className)
    }

    @Test
    fun homeRedirectFollowsTheRoutingSwitch() {
        helper.openSpecialPage("me")
        val jump = started()!!
        assertEquals(HomeActivity_::class.java.name, jump.component!!.className)
        assertEquals("me", jump.getStringExtra("redirectUrl"))
        // with the Navigator switched off, home is started directly on the tab
        ShopeeApplication.get().appComponent.featureToggleManager().setValue("apprl_navigator_enabled", "false")
        helper.openSpecialPage("notifications")
        val direct = started()!!
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, direct.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        assertTrue(direct.getStringExtra("redirectUrl")!!.startsWith("home?tab="))
    }

    @Test
    fun videoLinksPlayInTheAppOrLeaveIt() {
        val bridge = WebRegister.createBridge(page)
        val answers = mutableListOf<Any>()
        bridge.call("openYoutubeVideo", """{"videoID": "v1", "openExternalLink": false}""") { answers += it }
        assertEquals("https://www.youtube.com/embed/v1", started()!!.getStringExtra(WebPageActivity_.URL_EXTRA))
        // outside the app: only when an app can take the link
        bridge.call("openYoutubeVideo", """{"videoID": "v1", "openExternalLink": true}""") { answers += it }
        assertNull(started())
        shadowOf(page.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.youtube.com/watch?v=v1")),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "video"; name = "Player" } })
        bridge.call("openYoutubeVideo", """{"videoID": "v1", "openExternalLink": true}""") { answers += it }
        assertEquals("https://www.youtube.com/watch?v=v1", started()!!.dataString)
        assertEquals(3, answers.size)
    }
}
