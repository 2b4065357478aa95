package com.dalveren.app.react.modules.app.bundle

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.ui.proxy.ProxyActivity
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A deep-link launch holds the RN preload back until the configured delay has passed. */
@RunWith(RobolectricTestRunner::class)
class JSPreloadBundleModuleTest {
    @Test
    fun deepLinkLaunchDelaysThePreload() {
        val app = RuntimeEnvironment.getApplication()
        RemoteConfigs.setValue("enable_react_start_opt_process", "shopee_performance-android",
            """{"enableDeeplinkDelayJSPreload": true, "delayPreloadBundleTimeSeconds": 3}""")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("shopeeph://home?tab=me")).setClassName(app, ProxyActivity::class.java.name)
        Robolectric.buildActivity(ProxyActivity::class.java, link).setup()

        val context = ReactApplicationContext(app)
        val module = ReactManager.init(app).packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(context).single { it.name == "JSPreloadBundleModule" } as JSPreloadBundleModule
        assertEquals(true, module.constants["delay_js_preload"])

        val settled = LinkedBlockingQueue<Any?>()
        module.runJSPreload(PromiseImpl({ settled.add(it[0]) }, { settled.add("rejected") }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull("resolved before the delay", settled.poll(200, TimeUnit.MILLISECONDS))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("{}", settled.poll(5, TimeUnit.SECONDS))
    }
}
