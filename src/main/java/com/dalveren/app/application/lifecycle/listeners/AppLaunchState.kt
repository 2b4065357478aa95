package com.dalveren.app.application.lifecycle.listeners

/** Whether the home screen has been created in this process. */
object AppLaunchState {
    @Volatile
    @JvmStatic
    var homeLaunched = false

    @JvmStatic
    fun isHomeLaunched(): Boolean = homeLaunched
}
