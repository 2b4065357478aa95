package com.dalveren.app.ui.home

import android.content.Context
import android.widget.FrameLayout
import com.dalveren.app.ui.home.native_home.NativeHomeView

/** A home tab cell that holds the native home page inside another frame. */
class NativeHomeContainerView(context: Context) : FrameLayout(context) {
    var nativeHomeView: NativeHomeView? = null
}
