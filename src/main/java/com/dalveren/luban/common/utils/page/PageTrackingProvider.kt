package com.dalveren.luban.common.utils.page

/**
 * A page whose reported name is worked out when asked. A page gives either its PageInfo or a
 * PageTracking that gives it; each default asks the other.
 */
interface PageTrackingProvider {
    fun getPageInfo(): PageInfo = getPageTracking().getPageInfo()

    fun getPageTracking(): PageTracking = object : PageTracking {
        override fun getPageInfo(): PageInfo = this@PageTrackingProvider.getPageInfo()
    }
}
