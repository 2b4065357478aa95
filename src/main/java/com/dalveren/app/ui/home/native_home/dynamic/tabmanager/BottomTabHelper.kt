package com.dalveren.app.ui.home.native_home.dynamic.tabmanager

import com.dalveren.app.application.lifecycle.listeners.GuestTabListener
import com.dalveren.app.application.lifecycle.listeners.LoggedInTabListener
import com.dalveren.app.appuser.UserEventBus
import com.dalveren.app.ui.home.bottom.BottomTabListener
import java.lang.ref.WeakReference

/** Home's bottom tabs follow the user's login state. */
object BottomTabHelper {
    const val TAG = "BottomTabHelper"

    @JvmStatic
    var listenerRef: WeakReference<BottomTabListener>? = null

    /** Set once the tabs were built for a signed-in user. */
    @JvmStatic
    var isInitialized = false

    @JvmStatic
    val newLoginSubscriber = UserEventBus.Subscriber { updateTabs(true, true, false) }

    @JvmStatic
    val loginSuccessSubscriber = UserEventBus.Subscriber { updateTabs(true, false, false) }

    @JvmStatic
    val logoutSubscriber = UserEventBus.Subscriber { updateTabs(false, false, true) }

    @JvmStatic
    fun updateTabs(loggedIn: Boolean, newLogin: Boolean, loggedOut: Boolean) {
        isInitialized = loggedIn
        val listener = listenerRef?.get() ?: return
        if (loggedIn) {
            listener.loggedInListener = LoggedInTabListener()
            listener.guestListener = null
        } else {
            listener.guestListener = GuestTabListener()
            listener.loggedInListener = null
        }
        listener.onTabsChanged()
    }

    @JvmStatic
    fun onHomeStart() {
        listenerRef?.get()?.onTabsChanged()
    }
}
