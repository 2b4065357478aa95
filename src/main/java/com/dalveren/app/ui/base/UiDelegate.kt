package com.dalveren.app.ui.base

import android.view.View

/** Puts a screen's content view in its window, with the action bar when the screen has one. */
interface UiDelegate {
    fun setContent(content: View)
}
