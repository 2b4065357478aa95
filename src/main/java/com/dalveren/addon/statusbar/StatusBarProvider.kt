package com.dalveren.addon.statusbar

import android.content.Context

/** What the status-bar bridges (GAStatusBar, DREStatusBar) ask of the host. */
interface StatusBarProvider {
    /** Styles the status bar of the screen that context belongs to; 0 asks for dark icons. */
    fun configureStatusBarStyle(context: Context, style: Int)

    fun getStatusBarHeight(context: Context?): Int
}
