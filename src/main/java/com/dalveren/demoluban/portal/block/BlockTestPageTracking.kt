package com.dalveren.demoluban.portal.block

import com.dalveren.luban.common.utils.page.PageInfo
import com.dalveren.luban.common.utils.page.PageTracking

/** Names the block test screen in performance reports. */
class BlockTestPageTracking : PageTracking {
    override fun getPageInfo(): PageInfo = PageInfo("BlockTestActivity", false)
}
