package com.dalveren.app.apm.anr

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.LaunchTaskConfig

/**
 * Lets a window that comes up during a deep-link launch skip taking input focus, so the input
 * dispatcher does not wait on it; focus comes back with the first draw.
 */
object NoFocusWindowOptimizer {
    fun interface Callback {
        fun onApplied(activity: Activity)
    }

    @JvmStatic
    var isWindowOptimized = false

    @JvmStatic
    val isRestartFocusCheckEnabled: Boolean
        get() = LaunchTaskConfig.from(ShopeeApplication.get()).getBoolean("anr_opt_restart_focus_check", false)

    @JvmStatic
    var focusCheckDelay = 500

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmField
    var perfEntry: IAFz3z? = null

    /** Set while a DrawRunnable waits to give the focus back; DrawRunnable clears it. */
    @JvmStatic
    var posted = false

    @JvmStatic
    fun getMainHandler(): Handler = handler

    /** The handler a PreDrawListener posts its DrawRunnable to. */
    @JvmStatic
    fun createHandler(): Handler = handler

    @JvmStatic
    fun getWindowFlags(activity: Activity): Int = activity.window.attributes.flags

    @JvmStatic
    fun applyNoFocus(activity: Activity, callback: Callback?) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        isWindowOptimized = true
        callback?.onApplied(activity)
    }

    /** Clears the no-focus flag once the window's first frame is drawn. */
    @JvmStatic
    fun attachFocusRestorer(activity: Activity) {
        val decor = activity.window.decorView as ViewGroup
        val observer = decor.viewTreeObserver
        observer.addOnPreDrawListener(PreDrawListener(observer, activity, decor) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        })
    }

    @JvmStatic
    fun restoreWindowFlags(activity: Activity, flags: Int) {
        val attrs = activity.window.attributes
        attrs.flags = flags
        activity.window.attributes = attrs
    }
}
