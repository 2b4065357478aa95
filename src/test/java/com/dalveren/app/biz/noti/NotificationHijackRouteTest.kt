package com.dalveren.app.biz.noti

import android.app.Activity
import android.net.Uri
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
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
import org.robolectric.Shadows.shadowOf

/** The NOTIFICATIONS route: a guest is asked to log in first, a signed-in user gets home on the tab. */
@RunWith(RobolectricTestRunner::class)
class NotificationHijackRouteTest {
    @Test
    fun guestsLogInFirstAndUsersGetHomeOnTheNotificationTab() {
        val from = Robolectric.buildActivity(Activity::class.java).create().get()
        val navigator = ProviderRegistry.get().navigator
        val store = ShopeeApplication.get().component.userStore()
        store.setUserInfo(UserInfo())
        assertTrue(navigator.push(from, NavigationPath.of("n/NOTIFICATIONS"), JsonObject()))
        // home opens the route again once the login is done
        assertEquals("home?apprl=" + Uri.encode("n/NOTIFICATIONS"), store.pendingRedirectUrl())
        shadowOf(from).nextStartedActivity

        store.setPendingRedirectUrl("")
        store.setUserInfo(UserInfo(42L, "0917"))
        assertTrue(navigator.push(from, NavigationPath.of("n/NOTIFICATIONS"), JsonObject()))
        val home = shadowOf(from).nextStartedActivity
        assertEquals(HomeActivity_::class.java.name, home.component!!.className)
        assertTrue(home.getStringExtra("redirectUrl")!!.startsWith("home?tab="))
        assertEquals("", store.pendingRedirectUrl())
    }
}
