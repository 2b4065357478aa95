package com.dalveren.app

import com.dalveren.ph.R

/** The app's own views' attribute sets (res/values/attrs_app.xml) and the index of each attribute. */
object Styleables {
    val RoundedFrameLayout: IntArray get() = R.styleable.RoundedFrameLayout
    val RoundedFrameLayout_cornerRadius: Int get() = R.styleable.RoundedFrameLayout_cornerRadius
    val RoundedFrameLayout_strokeColor: Int get() = R.styleable.RoundedFrameLayout_strokeColor
    val RoundedFrameLayout_strokeWidth: Int get() = R.styleable.RoundedFrameLayout_strokeWidth

    val LoginSignupBannerView: IntArray get() = R.styleable.LoginSignupBannerView
}
