package com.dalveren.app.apm.anr

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A window that launched without focus gets it back through the ANR pre-draw listener. */
@RunWith(RobolectricTestRunner::class)
class NoFocusWindowOptimizerTest {
    private fun focusable(activity: Activity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0

    @Test
    fun focusComesBackAfterTheFirstFrame() {
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        NoFocusWindowOptimizer.applyNoFocus(first, null)
        NoFocusWindowOptimizer.attachFocusRestorer(first)
        assertTrue(first.window.decorView.viewTreeObserver.dispatchOnPreDraw().not())
        assertEquals(false, focusable(first)) // the frame draws; the focus waits for the runnable
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, focusable(first))

        // a later window gets its focus back too
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        NoFocusWindowOptimizer.applyNoFocus(second, null)
        NoFocusWindowOptimizer.attachFocusRestorer(second)
        second.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, focusable(second))
    }
}
