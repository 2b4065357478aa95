package com.dalveren.impression

import com.dalveren.impression.interceptor.ImpressionInterceptor

/** Impressions of a page's views, through its interceptors and those of its child trackers. */
class ImpressionTracker {
    val children = ArrayList<ImpressionTracker>()
    val interceptors = ArrayList<ImpressionInterceptor>()

    /** False while the page is hidden: no impressions are taken then. */
    var visible = true
        private set

    fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
    }
}
