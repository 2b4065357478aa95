package com.dalveren.app.ui.home.dre

import android.content.Context
import android.widget.FrameLayout

/** A home tab drawn by the DRE engine from its page name. */
class DRETabView(context: Context, val pageName: String) : FrameLayout(context) {
    private var dreView: DREView? = null

    /** The page's view once the engine has drawn it, else null. */
    fun getDREView(): DREView? = dreView
}
