package com.dalveren.app.application.shopeetask

import java.util.concurrent.atomic.AtomicBoolean

object AppLaunchTask {
    /** Set when this start came through the launcher (ProxyActivity). */
    @JvmField
    val proxyLaunch = AtomicBoolean(false)
}
