package com.dalveren.app.ui.home.native_home

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ScrollView
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.ui.home.native_home.engine.HomeEngineManager
import com.dalveren.ph.R

/** The native home page: its layout (R.layout.native_home_view) in a scrolling page. */
class NativeHomeView(val activity: HomeActivity) : FrameLayout(activity) {
    private var initialized = false
    val scrollView: ScrollView

    init {
        LayoutInflater.from(activity).inflate(R.layout.native_home_view, this, true)
        scrollView = findViewById<ScrollView>(R.id.native_home_scroll)!!
        initialized = true
    }

    fun isInitialized(): Boolean = initialized

    fun refreshLayout() {
        requestLayout()
        HomeEngineManager.refresh(null)
    }

    /** Back on a scrolled page goes to the top first; at the top it leaves the app's home. */
    fun handleBackPressed() {
        if (scrollView.scrollY > 0) {
            scrollView.smoothScrollTo(0, 0)
        } else {
            activity.moveTaskToBack(true)
        }
    }
}
