package com.dalveren.app.biz.shopeecommonbiz.apprl

import android.app.Activity
import com.dalveren.app.infra.utils.ui.base.ActivityTracker
import com.dalveren.base.ProviderRegistry
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.interceptor.NavigationInterceptor
import com.dalveren.navigator.options.PushOption
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityTrimInterceptorTest {
    private fun pushOption(finishCount: Int): PushOption =
        PushOption.Builder().apply { this.finishCount = finishCount }.build()

    /**
     * A push through the app's Navigator: __rc__ keeps the top pages and finishes those just
     * below them; finishCount is used up, so the push closes no more.
     */
    @Test
    fun pushFinishesPagesBelowTheRequiredTop() {
        val navigator = ProviderRegistry.get().navigator
        val pages = (0 until 4).map { Robolectric.buildActivity(Activity::class.java).create().get() }

        navigator.push(pages[3], NavigationPath.of("rn/PAGE?__rc__=1"), JsonObject(), pushOption(2))

        assertEquals(listOf(false, true, true, false), pages.map { it.isFinishing })
    }

    /** A stack too short for __rc__ + finishCount finishes nothing, and still drops finishCount. */
    @Test
    fun shortStackFinishesNothing() {
        val tracker = ActivityTracker()
        val pages = (0 until 2).map { Robolectric.buildActivity(Activity::class.java).create().get() }
        pages.forEach { tracker.onActivityCreated(it, null) }
        val params = JsonObject().apply { addProperty("__rc__", 2) }
        val request = NavigationInterceptor.Request(pages[1], NavigationPath.of("rn/PAGE"), params, pushOption(1))

        val result = ActivityTrimInterceptor(tracker).intercept(request)

        assertEquals(listOf(false, false), pages.map { it.isFinishing })
        assertEquals(0, result.pushOption.finishCount)
    }
}
