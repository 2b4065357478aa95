package com.dalveren.app.ui.proxy.opt.parser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalveren.app.activity.stack.model.PageType
import com.dalveren.app.ui.proxy.opt.conf.AbCfg

class ParsedDeepLink(val uri: Uri?, val pageType: PageType)

/** Sorts a link into a page type: product pages from affiliate links ("af_" params) or landing pages. */
object DeepLinkParser {
    @JvmStatic
    fun parse(intent: Intent, activity: Activity): ParsedDeepLink {
        val uri = intent.data
        val type = when {
            uri == null || uri.path?.startsWith("/product/") != true -> PageType.UNDEFINED
            !uri.isOpaque && uri.queryParameterNames.any { it.startsWith("af_") } -> PageType.AFF_PDP
            else -> PageType.LP_PDP
        }
        AbCfg.pageType = type
        return ParsedDeepLink(uri, type)
    }
}
