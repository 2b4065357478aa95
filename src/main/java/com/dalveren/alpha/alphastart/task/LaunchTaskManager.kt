package com.dalveren.alpha.alphastart.task

object LaunchTaskManager {
    /** Set once the user navigated away from home during the launch; later launch tasks yield to it. */
    @JvmStatic
    var navigated = false
        private set

    @JvmStatic
    fun setNavigated(value: Boolean) {
        navigated = value
    }
}
