package com.dalveren.app.asm.anr.launch

import com.dalveren.app.ui.proxy.DeepLinkTracker

/** Whether the current start of the home screen comes from a deep link. */
object LaunchAnrTracker {
    @JvmStatic
    var attachCount = 0

    @JvmStatic
    fun onAttach() {
        attachCount++
    }

    @JvmStatic
    fun isDeeplinkColdLaunch(): Boolean = DeepLinkTracker.isProxyLaunch && attachCount <= 1

    @JvmStatic
    fun isDeeplinkRestart(): Boolean = DeepLinkTracker.isProxyLaunch && attachCount > 1

    @JvmStatic
    fun isDeeplinkLaunching(): Boolean = DeepLinkTracker.isProxyLaunch && DeepLinkTracker.launchUrl != null
}
