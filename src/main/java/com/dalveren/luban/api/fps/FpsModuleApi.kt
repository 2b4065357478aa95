package com.dalveren.luban.api.fps

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import com.dalveren.luban.common.utils.page.PageTracking

/** Frame rate monitoring of scenes (named stretches of use), touches, scrolling and tabs. */
interface FpsModuleApi {
    fun dispatchTouchEvent(activity: Activity, event: MotionEvent?)

    fun startScene(scenario: String, reset: Boolean)

    fun stopScene(scenario: String)

    fun setScrollingStatus(isScrolling: Boolean, scrollOffset: Int)

    fun addHomeScrollTag(key: String, tag: String)

    fun onTabShow(context: Context?, pageTracking: PageTracking)

    fun onTabHide(context: Context?, pageTracking: PageTracking)
}
