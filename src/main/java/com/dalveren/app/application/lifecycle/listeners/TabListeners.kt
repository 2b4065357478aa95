package com.dalveren.app.application.lifecycle.listeners

import com.dalveren.app.ui.home.HomeView
import com.dalveren.app.ui.home.bottom.BottomTabListener
import com.dalveren.app.ui.home.handler.LoginRedirectHandler

/** Bottom tabs for a signed-in user: all tabs. */
class LoggedInTabListener : BottomTabListener.TabStateListener {
    override fun onTabsChanged(listener: BottomTabListener) {
        listener.activity.homeView?.bottomTabBar?.setTabs(HomeView.TABS)
    }
}

/** Bottom tabs for a guest: the tabs that need no account. */
class GuestTabListener : BottomTabListener.TabStateListener {
    override fun onTabsChanged(listener: BottomTabListener) {
        listener.activity.homeView?.bottomTabBar?.setTabs(HomeView.TABS.filter { it !in LoginRedirectHandler.LOGIN_TABS })
    }
}
