package com.dalveren.luban.common.utils.page

/** A page's name for performance reports; [isTab] when the page is a tab of another. */
data class PageInfo(val pageName: String, val isTab: Boolean)
