package com.dalveren.app.bridges

import android.app.Activity
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.app.react.modules.app.encryptedasyncstorage.EncryptedAsyncStorageModule
import com.dalveren.app.react.modules.app.luna.LunaRnModule
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.web.WebRegister
import com.dalveren.leego.instantmodule.DRENotiRegister
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import com.dalveren.react.sdk.ReactTestHost
import com.facebook.react.bridge.ReactApplicationContext
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app's RN modules, web bridges and DRE modules, found where the app's hosts look. */
@RunWith(RobolectricTestRunner::class)
class AppBridgesTest {
    private val toggles get() = ShopeeApplication.get().appComponent.featureToggleManager()

    private fun modules(): Map<String, Any> {
        val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val app = ReactManager.init(RuntimeEnvironment.getApplication()).packages.filterIsInstance<AppReactPackage>().single()
        return app.createNativeModules(context).associateBy { it.name }
    }

    private fun call(method: (ReactTestHost.TestPromise) -> Unit): Any? = ReactTestHost.TestPromise().also(method).await()

    @Test
    fun encryptedStorageKeepsValuesSealed() {
        val storage = modules()["GAEncryptedAsyncStorage"] as EncryptedAsyncStorageModule
        assertEquals("""{"error":0}""", call { storage.set("""{"key": "token", "value": "s3cret"}""", it) })
        assertEquals("""{"value":"s3cret"}""", call { storage.get("""{"key": "token"}""", it) })
        // neither the key nor the value is stored in the clear
        val store = MMKV.mmkvWithID("rn_encrypted_async_storage")
        assertFalse(store.allKeys()!!.contains("token"))
        assertFalse(store.allKeys()!!.any { store.decodeString(it)!!.contains("s3cret") })
        call { storage.remove("""{"key": "token"}""", it) }
        assertEquals("""{"value":""}""", call { storage.get("""{"key": "token"}""", it) })
    }

    @Test
    fun lunaValuesReachRnAndWebPages() {
        toggles.setValue("checkout_v2", "on")
        val luna = modules()["GALunaManager"] as LunaRnModule
        assertEquals("""{"error":0,"data":{"checkout_v2":"on"}}""",
            call { luna.getValue("""{"keys": ["checkout_v2", "missing"]}""", it) })
        assertEquals("""{"error":1}""", call { luna.getValue("""{}""", it) })

        val bridge = WebRegister.createBridge(Robolectric.buildActivity(Activity::class.java).setup().get())
        val answers = java.util.concurrent.LinkedBlockingQueue<Any>()
        assertTrue(bridge.call("getLunaManagerValue", """{"key": "checkout_v2"}""") { answers.add(it) })
        assertEquals("""{"error":0,"data":{"value":"on"}}""", WebRegister.GSON.toJson(answers.poll(5, java.util.concurrent.TimeUnit.SECONDS)))
    }

    @Test
    fun debugViewModuleTakesATokenFromRn() {
        val debug = modules()["DebugViewModule"] as com.dalveren.app.react.modules.app.tracker.DebugViewModule
        debug.enableDebugView(com.facebook.react.bridge.JavaOnlyMap.of("token", "t1"))
        debug.enableDebugView(com.facebook.react.bridge.JavaOnlyMap())
    }

    @Test
    fun captchaCheckLooksAtTheWebPageInFront() {
        val captcha = modules()["GASecurityCaptcha"] as com.dalveren.app.react.modules.app.securitycaptcha.SecurityCaptchaModule
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals("""{"error":0,"data":{"isOnCaptcha":false}}""", call { captcha.isOnCaptcha("", it) })
        Robolectric.buildActivity(com.dalveren.app.ui.webview.WebPageActivity_::class.java,
            com.dalveren.app.ui.webview.WebPageActivity_.intent(RuntimeEnvironment.getApplication()).url("https://shop.example/verify/traffic?from=rn").get()).setup()
        assertEquals("""{"error":0,"data":{"isOnCaptcha":true}}""", call { captcha.isOnCaptcha("", it) })
    }

    @Test
    fun jumpBridgeSendsThePageBackHomeWithThePath() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bridge = WebRegister.createBridge(page)
        bridge.call("jump", """{"path": "home?tab=me"}""") { }
        val home = shadowOf(page).nextStartedActivity
        assertEquals(HomeActivity_::class.java.name, home.component!!.className)
        assertEquals("home?tab=me", home.getStringExtra("redirectUrl"))
    }

    @Test
    fun notiRegisterKeepsTheCodesOfThePage() {
        val manager = InstantModuleManager(1L, Runnable::run, Runnable::run, null)
        val answers = mutableListOf<Any?>()
        val promise = object : DREPromise {
            override fun resolve(result: Any?) { answers += result }
            override fun reject(error: Throwable?) { answers += error }
        }
        manager.invoke("DRENotiRegister", "registerNotiCodes", """{"notiCodes": [3, 7]}""", promise)
        manager.invoke("DRENotiRegister", "registerNotiTaskNames", "not json", promise)
        val module = manager.getModule("DRENotiRegister") as DRENotiRegister
        assertEquals(listOf(3, 7), module.registeredNotiCodes)
        assertEquals(listOf<Any?>("", """{"error":1}"""), answers)
    }

    @Test
    fun imageLoaderGivesTheCachedFileUrl() {
        val loader = modules()["ImageLoaderModule"] as com.dalveren.app.react.modules.app.imageloader.ImageLoaderUtilModule
        val image = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "a.png").apply { writeBytes(byteArrayOf(1)) }
        assertEquals("""{"error":0,"data":{"url":"file://${image.path}"}}""", call { loader.getCacheUrl(image.path, it) })
        assertEquals("""{"error":1,"errorMessage":"/no/such.png"}""", call { loader.getCacheUrl("/no/such.png", it) })
    }
}
