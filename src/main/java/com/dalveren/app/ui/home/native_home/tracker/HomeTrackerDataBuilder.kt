package com.dalveren.app.ui.home.native_home.tracker

import com.appsflyer.internal.interfaces.IAFz3z
import org.json.JSONObject

/** The common fields of native home's tracking events: the page, its section and the target. */
class HomeTrackerDataBuilder private constructor() {
    fun buildData(targetType: String): JSONObject =
        JSONObject().put("pageType", PAGE_TYPE).put("pageSection", SECTION).put("targetType", targetType)

    /** The fields of an event with no target, as JSON text. */
    fun buildDefault(): String = JSONObject().put("pageType", PAGE_TYPE).put("pageSection", SECTION).toString()

    companion object {
        private const val PAGE_TYPE = "home"
        private const val SECTION = "mall"

        @JvmField
        var perfEntry: IAFz3z? = null

        @JvmStatic
        val instance = HomeTrackerDataBuilder()
    }
}
