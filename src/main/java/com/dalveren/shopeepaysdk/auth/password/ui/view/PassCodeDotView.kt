package com.dalveren.shopeepaysdk.auth.password.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalveren.ph.dfpluginshopeepay.R

/**
 * One cell of the passcode: a dot shown once a digit is in it; every cell but the last has a
 * divider on its right.
 */
class PassCodeDotView(context: Context, isLast: Boolean) : FrameLayout(context) {
    val mTvText: TextView = TextView(context).apply { gravity = Gravity.CENTER }
    val mIvDot: ImageView = ImageView(context).apply {
        setImageResource(R.drawable.spp_pass_code_dot)
        visibility = View.GONE
    }

    init {
        addView(mTvText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(mIvDot, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        if (!isLast) {
            addView(View(context).apply { setBackgroundColor(0xFFCCCCCC.toInt()) },
                LayoutParams(1, LayoutParams.MATCH_PARENT, Gravity.END))
        }
    }

    fun setText(text: CharSequence?) {
        mTvText.text = text
    }
}
