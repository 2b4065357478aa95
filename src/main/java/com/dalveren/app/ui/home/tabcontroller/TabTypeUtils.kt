package com.dalveren.app.ui.home.tabcontroller

object TabTypeUtils {
    @JvmStatic
    fun isLiveTab(tabId: String?): Boolean = tabId == "live"

    @JvmStatic
    fun isVideoTab(tabId: String?): Boolean = tabId == "video"
}
