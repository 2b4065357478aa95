package com.dalveren.app.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import com.dalveren.app.ui.home.dre.DRETabView
import com.dalveren.app.ui.home.react.ReactTabView
import com.garena.android.uikit.tab.cell.TabCell

/** A home tab cell that wraps the tab's own page (React, DRE or native). */
open class HomeTabCell(context: Context, val innerView: View) : TabCell(context) {
    init {
        addView(innerView)
    }

    fun isReactTab(): Boolean = innerView is ReactTabView

    fun isDRETab(): Boolean = innerView is DRETabView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (innerView as? ReactTabView)?.onActivityResult(requestCode, resultCode, data)
    }
}
