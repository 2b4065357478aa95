package com.dalveren.app.util

import com.dalveren.app.ui.home.native_home.MappingRules

/** Formatting of the app's texts and addresses. */
object StringFormatter {
    /**
     * A file path of the app's file service as its address. fileServiceId names the service that
     * keeps the file; this build has one image host for all of them.
     */
    @JvmStatic
    fun formatUrl(path: String, fileServiceId: Int): String = MappingRules.buildImageUrl(path)
}
