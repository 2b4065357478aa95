package com.dalveren.app.ui.home

import android.content.Context
import android.view.View

/** A tab cell that wraps the tab's own page (React, DRE or native) in a frame. */
class WrappedTabView(context: Context, innerView: View) : HomeTabCell(context, innerView)
