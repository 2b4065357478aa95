package com.dalveren.app.react.context

import com.dalveren.app.stability.RemoteConfigs
import com.garena.reactpush.v8.load.V8LoadEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bundle loader's multi-context answers, from the remote multi-context config. */
@RunWith(RobolectricTestRunner::class)
class MultiContextManagerTest {
    @Test
    fun bundlesAndPagesResolveToTheirContexts() {
        RemoteConfigs.setValue("Android_RN_Upgrade_Phase2", "shopee_performance-android", """{"enable": true, "configs": [
            {"base": "shop", "plugins": ["cart", "checkout"], "blockPage": ["rn/checkout/PAY"], "minRNVersion": "5.1"},
            {"base": "live", "plugins": ["cart"], "minRNVersion": "6.0"}]}""")
        // the loader's V8 load event builds the maps off the UI thread
        MultiContextManager.onLoadEvent(V8LoadEvent())
        synchronized(MultiContextManager.getLock()) {
            assertEquals(listOf("shop", "live"), MultiContextManager.getContexts())
        }
        assertEquals("shop", MultiContextManager.resolveContext("checkout", "rn/home"))
        assertEquals("live", MultiContextManager.getContextName("cart")) // listed twice: the later base
        assertEquals("base", MultiContextManager.resolveContext("checkout", "rn/checkout")) // blocked page
        assertEquals("base", MultiContextManager.getContextName("unknown"))
        assertEquals("6.0", MultiContextManager.getMinRnVersion("live"))
        assertEquals("", MultiContextManager.getMinRnVersion("unknown"))
        // Hermes is off until its switch is set, so React multi-context stays off
        assertEquals(false, MultiContextManager.isRnEnabled())
    }
}
