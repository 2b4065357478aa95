package com.dalveren.app.ui.home.handler

import com.dalveren.app.tracking.trackingv3.TrackerV3
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.util.client.ClientHelper
import com.dalveren.app.util.FeatureToggleManager

/**
 * Tabs that need an account: a guest who opens one is sent to the login page, and the tab opens
 * once the login succeeds.
 */
class LoginRedirectHandler(
    val activity: HomeActivity,
    val trackerV3: TrackerV3,
    val featureToggleManager: FeatureToggleManager
) : HomeHandler {
    var pendingTab: String? = null

    /** True when the tab may open now; else the login is asked for and the tab kept. */
    fun checkLogin(tabId: String): Boolean {
        if (tabId !in LOGIN_TABS || activity.userStore.userInfo.isLoggedIn) return true
        pendingTab = tabId
        trackerV3.trackClick("login_redirect", tabId)
        activity.openUrl("n/LOGIN_PAGE?from=$tabId")
        return false
    }

    /** After a login: the redirect that a route stored before asking for it, then the kept tab. */
    fun onLoginSuccess() {
        val redirect = activity.userStore.pendingRedirectUrl()
        if (!redirect.isNullOrEmpty()) {
            activity.userStore.setPendingRedirectUrl("")
            if (ClientHelper.ToBChecker.isToBAccount()) activity.showLogoutDialog() else activity.openUrl(redirect)
        }
        pendingTab?.let {
            pendingTab = null
            activity.homeView?.setSelectTab(it)
        }
    }

    companion object {
        val LOGIN_TABS = setOf("notification")
    }
}
