/*
 * Applies status bar styling and reports the status bar height for both the React bridge and the
 * StatusBarProvider add-on contract. Both styling overloads end in the Activity one, which toggles
 * the light-status-bar flag on the window's decor view. The height comes from the platform
 * status_bar_height dimension, with a fixed fallback.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import com.dalveren.addon.statusbar.StatusBarProvider

class StatusBarModuleProvider(
    private val context: Context,
) : IStatusBarModuleProvider, StatusBarProvider {

    companion object {
        private const val DEFAULT_STATUS_BAR_HEIGHT = 25
        /**
         * Fallback returned when the platform dimension is not found or reading it throws.
         */
        private const val DEFAULT_STATUS_BAR_HEIGHT_M = 24
    }

    override fun configureStatusBarStyle(
        activity: Activity,
        style: Int,
    ) {
        val window = activity.window
        val decorView = window.decorView
        // Posted to the decor view so the change runs on its UI thread. Style 0 sets
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and any other value, such as 1, clears only that bit
        // and keeps the other visibility flags.
        decorView.post {
            var visibility = decorView.systemUiVisibility
            if (style == 0) { // dark text
                visibility = visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                visibility = visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView.systemUiVisibility = visibility
        }
    }

    /** The add-on bridges hand in a context; the status bar styled is that of its activity. */
    override fun configureStatusBarStyle(context: Context, style: Int) {
        var c: Context? = context
        // Unwraps nested ContextWrappers until an Activity or a non-wrapper context is reached;
        // the latter makes the next line throw.
        while (c is ContextWrapper && c !is Activity) {
            c = c.baseContext
        }
        configureStatusBarStyle(c as? Activity ?: throw IllegalStateException("no activity for $context"), style)
    }

    /**
     * The argument is ignored; the constructor's context is used.
     */
    override fun getStatusBarHeight(context: Context?): Int = getStatusBarHeight()

    override fun getStatusBarHeight(): Int {
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                val tv = TypedValue()
                context.resources.getValue(resourceId, tv, true)
                // complexToFloat returns the dimension's number without unit conversion, so a 24dp
                // resource yields 24 rather than pixels.
                return TypedValue.complexToFloat(tv.data).toInt()
            }
        } catch (ignored: Exception) {
        }

        return DEFAULT_STATUS_BAR_HEIGHT_M
    }
}
