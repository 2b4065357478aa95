package com.dalveren.app.ui.chat2.utils

/** Text of chat messages as the chat shows it. */
object ChatTextUtils {
    /** The text with its line breaks made "\n" and without surrounding blanks; "" for none. */
    @JvmStatic
    fun formatText(text: String?): String = text?.replace("\r\n", "\n")?.trim().orEmpty()
}
