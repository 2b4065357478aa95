package com.dalveren.addon.userinfo

import org.robolectric.RuntimeEnvironment
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.data.store.UserInfo
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DreUserInfoTest {

    private class Answers : DREPromise {
        val values = mutableListOf<Any?>()
        override fun resolve(result: Any?) {
            values.add(result)
        }

        override fun reject(error: Throwable?) {
            values.add(error)
        }
    }

    @Test
    fun dreUserInfoAnswersFromTheAppsUserStore() {
        val app = RuntimeEnvironment.getApplication() as ShopeeApplication
        val userStore = app.userComponent.userStore()
        val engine = InstantModuleManager(Any(), Runnable::run, Runnable::run, null)
        val answers = Answers()

        userStore.setUserInfo(UserInfo())
        engine.invoke("DREUserInfo", "isLoggedIn", answers)
        engine.invoke("DREUserInfo", "getAccountInfo", "{}", answers)
        userStore.setUserInfo(UserInfo(42L, "0917"))
        engine.invoke("DREUserInfo", "isLoggedIn", answers)
        engine.invoke("DREUserInfo", "getAccountInfo", "{}", answers)

        assertEquals(
            listOf<Any?>(
                "{\"code\":0,\"isLoggedIn\":false}",
                "{\"code\":1,\"message\":\"not logged in\"}",
                "{\"code\":0,\"isLoggedIn\":true}",
                "{\"code\":0,\"data\":{\"userId\":42,\"phone\":\"0917\"}}",
            ),
            answers.values,
        )
    }
}
