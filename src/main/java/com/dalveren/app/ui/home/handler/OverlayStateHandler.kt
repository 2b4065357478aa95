package com.dalveren.app.ui.home.handler

import com.dalveren.app.ui.home.HomeActivity

/** Whether a dim overlay (a login chain, a popup from React) is over home. */
class OverlayStateHandler(val activity: HomeActivity) : HomeHandler {
    private var dimmed = false

    fun setDimmed(show: Boolean) {
        dimmed = show
    }

    fun isShowing(): Boolean = dimmed
}
