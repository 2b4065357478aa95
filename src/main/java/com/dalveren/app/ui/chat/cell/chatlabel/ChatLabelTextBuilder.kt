package com.dalveren.app.ui.chat.cell.chatlabel

import com.dalveren.ph.R
import com.garena.android.appkit.tools.ResourceUtils

/** The text label of an automatic reply. */
class ChatLabelTextBuilder {
    fun build(): String = ResourceUtils.getString(R.string.sp_chat_label_auto_reply) + " "
}
