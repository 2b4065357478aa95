package com.dalveren.luban.common.utils.page

/** A page whose reported name is worked out when asked. */
interface PageTrackingProvider {
    fun getPageInfo(): PageInfo
}
