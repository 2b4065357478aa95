package com.dalveren.app.dre.instantmodule

import android.content.Intent
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import com.dalveren.leego.page.DREPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** DRELogin as DRE JS finds it by name: it signs out for the DRE page in front, and answers others with code 1. */
@RunWith(RobolectricTestRunner::class)
class DRELoginModuleTest {
    private val manager = InstantModuleManager(1L, Runnable::run, Runnable::run, null)

    private fun call(method: String, pageId: Int): Any? {
        var answer: Any? = null
        manager.invoke("DRELogin", method, pageId.toDouble(), "{}", object : DREPromise {
            override fun resolve(result: Any?) { answer = result }
            override fun reject(error: Throwable?) { answer = error }
        })
        return answer
    }

    @Test
    fun logoutSignsOutForTheFrontDREPageOnly() {
        val store = ShopeeApplication.get().component.userStore()
        store.setUserInfo(UserInfo(42L))
        val intent = Intent(ShopeeApplication.get(), DREPageActivity::class.java).putExtra(DREPageActivity.EXTRA_MODULE_NAME, "noBundle")
        val page = Robolectric.buildActivity(DREPageActivity::class.java, intent).setup().get()

        assertEquals("", call("logout", page.getDREPageId() + 1))
        assertTrue(store.userInfo.isLoggedIn)
        assertEquals("""{"code":1}""", call("showLoginScreen", page.getDREPageId() + 1))
        // signed in, the login screen is not needed
        assertEquals("""{"code":0}""", call("showLoginScreen", page.getDREPageId()))

        assertEquals("", call("logout", page.getDREPageId()))
        assertFalse(store.userInfo.isLoggedIn)
    }
}
