package com.dalveren.app.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.dalveren.app.ui.home.dre.DRETabView
import com.dalveren.app.ui.home.react.ReactTabView

/** A tab cell that wraps the tab's own page (React, DRE or native) in a frame. */
class WrappedTabView(context: Context, val innerView: View) : FrameLayout(context) {
    init {
        addView(innerView)
    }

    fun isReactTab(): Boolean = innerView is ReactTabView

    fun isDRETab(): Boolean = innerView is DRETabView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (innerView as? ReactTabView)?.onActivityResult(requestCode, resultCode, data)
    }
}
