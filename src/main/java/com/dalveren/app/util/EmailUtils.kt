package com.dalveren.app.util

import android.util.Patterns

object EmailUtils {
    /** A login id with the form of an e-mail address. */
    @JvmStatic
    fun isEmail(text: String?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()
}
