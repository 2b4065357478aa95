package com.dalveren.app.apprl.routes.hometab

/** The route of home's tabs. */
object HomeTabRoute {
    @JvmStatic
    fun routeName(): String = "HOME"

    /** Links into the daily discover feed of the home tab contain this path. */
    @JvmStatic
    fun dailyDiscoverPath(): String = "daily_discover"
}
