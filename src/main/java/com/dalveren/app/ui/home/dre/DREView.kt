package com.dalveren.app.ui.home.dre

import android.content.Context
import android.widget.FrameLayout

/** The view that one DRE page draws into; its id tells the page's modules which page it is. */
class DREView(context: Context, private val pageId: Int) : FrameLayout(context) {
    fun getDREPageId(): Int = pageId
}
