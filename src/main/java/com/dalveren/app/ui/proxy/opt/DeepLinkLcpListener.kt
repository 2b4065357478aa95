package com.dalveren.app.ui.proxy.opt

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.apm.lcp.LcpTracker
import com.dalveren.app.ui.proxy.DeepLinkTracker

/** Notes when the page a deep link opened has drawn its main content. */
object DeepLinkLcpListener : LcpTracker.Listener {
    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmStatic
    var isDeepLinkLaunch = false

    override fun onLcp(page: String, timeMs: Long) {
        if (!isDeepLinkLaunch) return
        isDeepLinkLaunch = false
        DeepLinkTracker.stageTimes["lcp_$page"] = timeMs
    }
}
