package com.dalveren.app.activity.stack.model

object PageTypeUtils {
    /** The product pages that the fast launcher can open. */
    @JvmStatic
    fun isOptPage(type: PageType?): Boolean = type == PageType.LP_PDP || type == PageType.AFF_PDP
}
