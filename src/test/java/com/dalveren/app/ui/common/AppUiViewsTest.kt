package com.dalveren.app.ui.common

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.ui.auth2.util.LoginSignupBannerView
import com.dalveren.ph.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The log-in banner and the rounded frame, built as a layout builds them. */
@RunWith(RobolectricTestRunner::class)
class AppUiViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun loginBannerShowsItsDefaultIconColoursAndText() {
        val banner = LoginSignupBannerView(context, Robolectric.buildAttributeSet().build())
        banner.setBannerText("Log in for vouchers")
        val text = banner.findViewById<TextView>(R.id.tv_content)
        assertEquals("Log in for vouchers", text.text.toString())
        assertEquals(context.getColor(R.color.primary), text.currentTextColor)
        assertEquals(context.getColor(R.color.login_banner_background), (banner.background as ColorDrawable).color)
        assertNotNull(banner.findViewById<ImageView>(R.id.iv_icon).drawable)
    }

    @Test
    fun roundedFrameClipsByOutlineOnlyWhenTheOptionIsOn() {
        val attrs = Robolectric.buildAttributeSet().build()
        val byPath = RoundedFrameLayout(context, attrs)
        byPath.cornerRadius = 12
        assertFalse(byPath.clipToOutline)

        RemoteConfigs.setEnabled("android_rounded_frame_outline", "shopee_performance-android", true)
        try {
            val byOutline = RoundedFrameLayout(context, attrs)
            byOutline.cornerRadius = 12
            assertTrue(byOutline.clipToOutline)
        } finally {
            RemoteConfigs.setEnabled("android_rounded_frame_outline", "shopee_performance-android", false)
        }
    }
}
