package com.dalveren.app.ui.home

import android.view.View
import com.dalveren.app.ui.home.native_home.NativeHomeView

object HomeViewUtils {
    /** The native home page in [view] (itself, or inside a container); null when there is none. */
    @JvmStatic
    fun toNativeHomeView(view: View?, create: Boolean): NativeHomeView? = when (view) {
        is NativeHomeView -> view
        is NativeHomeContainerView -> view.nativeHomeView
        else -> null
    }
}
