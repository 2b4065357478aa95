package com.dalveren.app.bridges.rn.drawer

import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.modules.AppReactPackage
import com.dalveren.react.sdk.ReactTestHost
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GADrawer, found in the app's React package, tells its React screen that it has no drawer. */
@RunWith(RobolectricTestRunner::class)
class RNDrawerModuleTest {
    @Test
    fun aScreenWithoutADrawerGetsAnError() {
        val app = RuntimeEnvironment.getApplication()
        val context = ReactApplicationContext(app)
        val drawer = ReactManager.init(app).packages.filterIsInstance<AppReactPackage>().single()
            .createNativeModules(context).single { it.name == "GADrawer" } as RNDrawerModule
        context.onHostResume(Robolectric.buildActivity(ReactTestHost.HostActivity::class.java).setup().get())

        val answer = ReactTestHost.TestPromise().also { drawer.getConfig(7, it) }.await() as String
        assertTrue(answer, answer.contains("Current activity is not a DrawerActivity"))
        val applied = ReactTestHost.TestPromise().also { drawer.setConfig(7, "{}", it) }.await() as String
        assertTrue(applied, applied.contains("Current activity is not a DrawerActivity"))
    }
}
