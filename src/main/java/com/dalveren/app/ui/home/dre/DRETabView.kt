package com.dalveren.app.ui.home.dre

import android.content.Context
import android.widget.FrameLayout

/** A home tab drawn by the DRE engine from its page name. */
class DRETabView(context: Context, val pageName: String) : FrameLayout(context)
