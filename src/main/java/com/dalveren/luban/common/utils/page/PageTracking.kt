package com.dalveren.luban.common.utils.page

/** How a page names itself in performance reports. */
interface PageTracking {
    fun getPageInfo(): PageInfo
}
