package com.dalveren.luban.common.utils.page

object PageLaunchInfo {
    /** How the current page was reached: "deeplink", "push", "click" ... ("" until known). */
    @JvmStatic
    var launchSource: String = ""
}
