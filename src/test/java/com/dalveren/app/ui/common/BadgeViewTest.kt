package com.dalveren.app.ui.common

import android.graphics.drawable.GradientDrawable
import com.dalveren.ph.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** BadgeView_ as the generated builder makes it: sized and drawn from the app's resources. */
@RunWith(RobolectricTestRunner::class)
class BadgeViewTest {
    @Test
    fun builtBadgeIsAPaddedPill() {
        val context = RuntimeEnvironment.getApplication()
        val badge = BadgeView_.build(context)
        val res = context.resources
        assertTrue(badge.background is GradientDrawable)
        assertEquals(res.getDimensionPixelSize(R.dimen.dp5), badge.paddingLeft)
        assertEquals(res.getDimensionPixelSize(R.dimen.dp6), badge.paddingTop)
        assertEquals(res.getDimensionPixelSize(R.dimen.dp8).toFloat(), (badge.background as GradientDrawable).cornerRadius)
    }
}
