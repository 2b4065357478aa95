package com.dalveren.leego.renderv3.vaf.virtualview.template.gaia

import android.content.Context

/** The template engine of the render side; it keeps the app context that templates load with. */
object GXTemplateEngine {
    @JvmStatic
    var context: Context? = null
        private set

    /** A template of a bundle, by its id. */
    data class GXTemplateItem(val templateId: String)

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
