package com.dalveren.luban.common.utils.page

interface PageTrackingOwner {
    val pageTracking: PageTracking
}
