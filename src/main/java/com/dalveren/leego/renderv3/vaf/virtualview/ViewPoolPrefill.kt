package com.dalveren.leego.renderv3.vaf.virtualview

/** How the view pool is filled ahead of a page: all recorded view trees at once, or a few at a time. */
object ViewPoolPrefill {
    @JvmStatic
    var prefillTemplatesOneShot: Boolean = false
}
