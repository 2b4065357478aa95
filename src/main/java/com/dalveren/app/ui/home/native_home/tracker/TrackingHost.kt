package com.dalveren.app.ui.home.native_home.tracker

import com.dalveren.app.activity.stack.model.PageType
import com.dalveren.autotracker.interfaces.AutoTrackConfig
import com.dalveren.luban.common.utils.page.PageTrackingProvider

/** A screen that names itself in tracking. */
interface TrackingHost {
    fun getPageTracking(): PageTrackingProvider
    fun getPageType(): PageType

    /** The screen's settings for the auto tracker. */
    fun provideAutoTrackConfig(): AutoTrackConfig
}
