package com.dalveren.shopeepaysdk.auth

import com.dalveren.ph.dfpluginshopeepay.R

/**
 * The attributes of PassCodeInputView: index 0 masks the digits, index 1 is the dot reset delay (ms).
 */
object PassCodeStyleable {
    @JvmField
    val PassCodeInputView: IntArray = R.styleable.PassCodeInputView
}
