package com.dalveren.app.ui.base

import android.view.View

/** The screen's own action bar view; null for screens without one. */
class ActionBarController {
    var actionBar: View? = null
}
