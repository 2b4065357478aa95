package com.dalveren.app.util

object PhoneUtils {
    private val PHONE = Regex("""^\+?[0-9][0-9 \-]{6,18}[0-9]$""")

    /** A login id that is a phone number: digits (8 to 15 of them), spaces or dashes, an optional leading "+". */
    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean {
        val value = text?.trim() ?: return false
        return PHONE.matches(value) && value.count { it.isDigit() } in 8..15
    }
}
