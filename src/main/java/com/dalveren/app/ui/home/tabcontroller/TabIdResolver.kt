package com.dalveren.app.ui.home.tabcontroller

/** The home tab that a route belongs to; routes of no tab stay on home. */
object TabIdResolver {
    private val TABS = mapOf(
        "HOME" to "home", "MALL" to "mall", "LIVE_STREAMING" to "live", "NOTIFICATIONS" to "notification",
        "ME" to "me", "POSTS" to "me"
    )

    @JvmStatic
    fun resolve(routeName: String?): String = TABS[routeName?.uppercase()] ?: "home"
}
