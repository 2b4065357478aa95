package com.dalveren.app.ui.home.bottom

import com.dalveren.app.ui.home.HomeActivity

/** Passes changes of the tab set (login, logout) to the listener for the user's state. */
class BottomTabListener(val activity: HomeActivity) {
    interface TabStateListener {
        fun onTabsChanged(listener: BottomTabListener)
    }

    var loggedInListener: TabStateListener? = null
    var guestListener: TabStateListener? = null

    fun onTabsChanged() {
        (loggedInListener ?: guestListener)?.onTabsChanged(this)
    }
}
