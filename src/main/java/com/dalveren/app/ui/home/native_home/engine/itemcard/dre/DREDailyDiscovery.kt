package com.dalveren.app.ui.home.native_home.engine.itemcard.dre

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import com.dalveren.app.application.ShopeeApplication
import java.util.concurrent.atomic.AtomicInteger

/** State of the tap tracking on the daily discover feed of native home (see HomeActivity). */
object DREDailyDiscovery {
    @JvmStatic var isReady = false
    @JvmStatic var dailyDiscoverPosition = -1
    @JvmStatic var isAboveDailyDiscover = true
    @JvmStatic var isCancelled = false
    @JvmStatic var isReported = false
    @JvmStatic var lastX = 0
    @JvmStatic var lastY = 0
    @JvmStatic var clickCount = 0
    @JvmStatic val reportCount = AtomicInteger(0)
    @JvmStatic val handler by lazy { Handler(Looper.getMainLooper()) }

    /** A press held 500 ms is a long press, not a tap. */
    @JvmStatic
    val longPressRunnable = Runnable { isCancelled = true }

    @JvmStatic
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun isEnabled(): Boolean =
        ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("dre_daily_discovery")

    /** Touches within this distance of the top or bottom edge (the bars) are not counted. */
    @JvmStatic
    fun topOffset(): Float = 56f * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun touchSlop(): Int = ViewConfiguration.get(ShopeeApplication.get()).scaledTouchSlop
}
