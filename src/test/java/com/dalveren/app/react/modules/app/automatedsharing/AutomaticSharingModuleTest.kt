package com.dalveren.app.react.modules.app.automatedsharing

import android.app.Activity
import android.content.Intent
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.react.sdk.ReactTestHost
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** JS's GAAutomaticSharingController keeps the Twitter switch and the fan page picked for the shop. */
@RunWith(RobolectricTestRunner::class)
class AutomaticSharingModuleTest {
    @Test
    fun keepsTheTwitterSwitchAndThePickedFanPage() {
        val app = RuntimeEnvironment.getApplication()
        val context = ReactApplicationContext(app)
        val module = ReactManager.init(app).packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(context).single { it.name == "GAAutomaticSharingController" } as AutomaticSharingModule
        val host = ReactTestHost().showHost()
        context.onHostResume(host)

        fun call(method: (ReactTestHost.TestPromise) -> Unit) = ReactTestHost.TestPromise().also(method).await()

        assertEquals("""{"error":0,"data":{"enabled":false}}""", call { module.getTwitterSwitch(7, null, it) })
        call { module.setTwitterSwitch(7, """{"enabled":true}""", it) }
        assertEquals("""{"error":0,"data":{"enabled":true}}""", call { module.getTwitterSwitch(7, null, it) })

        // without a Facebook sign-in no fan page can be picked
        assertEquals(1, Regex("\"error\":(\\d+)").find(call { module.selectFacebookFanPage(7, null, it) } as String)!!.groupValues[1].toInt())
        // the page picker's answer is kept for the shop
        module.onActivityResult(host, AutomaticSharingHelper.SELECT_FAN_PAGE, Activity.RESULT_OK,
            Intent().putExtra("pageInfo", """{"id":"9","name":"My Shop"}"""))
        assertEquals("""{"error":0,"data":{"id":"9","name":"My Shop"}}""", call { module.getFacebookFanPage(7, null, it) })
    }
}
