package com.dalveren.app.bridges.dre

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import com.dalveren.addon.statusbar.StatusBarBridge
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import com.dalveren.react.sdk.bridge.modules.app.qrcode.IQRCodeModuleProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DreBridgeModulesTest {

    private class Answers : DREPromise {
        val values = mutableListOf<Any?>()
        override fun resolve(result: Any?) {
            values.add(result)
        }

        override fun reject(error: Throwable?) {
            values.add(error)
        }
    }

    /** A DRE engine whose modules come from the app's registry and see this activity. */
    private fun engine(activity: Activity): InstantModuleManager {
        val manager = InstantModuleManager(Any(), Runnable::run, Runnable::run, null)
        manager.setDRECoreContext(object : InstantModuleContext {
            override fun callJsFunction(namespace: String?, functionName: String?, vararg params: Any?) {}
            override fun getDREActivity(): Activity = activity
            override fun getNamespace(): String = "test"
            override fun getContext(): Context = activity
            override fun getBundlePath(): String = ""
            override fun getJsExecutor(): Executor = Executor(Runnable::run)
        })
        return manager
    }

    @Test
    fun dreStatusBarStylesTheActivityThroughTheRegisteredBridge() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        StatusBarBridge.register(activity)
        val answers = Answers()

        engine(activity).invoke("DREStatusBar", "configureStatusBarStyle", 1.0, 0.0, answers)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertEquals(listOf<Any?>("{\"error\":0}"), answers.values)
    }

    @Test
    fun dreQrExtractorHandsTheRequestToTheRegisteredProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val requests = mutableListOf<QRCodeExtractorRequest>()
        ServiceRouter.instance.registerInstance(IQRCodeModuleProvider::class.java, object : IQRCodeModuleProvider {
            override fun extractQRCode(request: QRCodeExtractorRequest, resolver: PromiseResolver<Any?>) {
                requests.add(request)
                resolver.resolve(listOf("code"))
            }
        })
        val answers = Answers()
        val manager = engine(activity)

        manager.invoke("DREQRExtractor", "extractQRCode", "", answers)
        manager.invoke("DREQRExtractor", "extractQRCode", "{bad", answers)
        assertTrue(requests.isEmpty())
        manager.invoke("DREQRExtractor", "extractQRCode", "{}", answers)
        assertEquals(1, requests.size)
        val invalid = "{\"error\":1,\"errorMessage\":\"invalid request\"}"
        assertEquals(listOf<Any?>(invalid, invalid, "[\"code\"]"), answers.values)
    }
}
