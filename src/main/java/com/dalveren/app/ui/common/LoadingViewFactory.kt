package com.dalveren.app.ui.common

import android.content.Context
import android.view.View
import android.widget.ProgressBar

/** The app's loading view: an indeterminate spinner. */
class LoadingViewFactory {
    fun create(context: Context): View {
        val bar = ProgressBar(context)
        bar.isIndeterminate = true
        return bar
    }
}
