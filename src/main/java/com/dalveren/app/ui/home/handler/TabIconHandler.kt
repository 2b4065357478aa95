package com.dalveren.app.ui.home.handler

import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest

/** Icon switches of the bottom tabs asked for by React pages. */
class TabIconHandler(val activity: HomeActivity) : HomeHandler {
    fun switchTabIcon(request: SwitchTabIconRequest) {
        val tab = request.tab ?: return
        activity.homeView?.bottomTabBar?.setTabHighlighted(tab, request.iconUrl != null)
    }
}
