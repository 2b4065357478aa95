package com.dalveren.app.ui.chat2.subview

import android.view.View
import com.dalveren.app.ui.chat2.ChatTracker

/** The close icon of the reply bar: the bar goes, and with it the quote. */
class ReplyBarCloseListener(private val bar: ChatReplyBarView) : View.OnClickListener {
    override fun onClick(v: View?) {
        ChatTracker.trackEvent("click", "close", "replied_message_bar", null)
        bar.visibility = View.GONE
    }
}

/** A tap on the reply bar itself is counted. */
class ReplyBarClickListener(private val bar: ChatReplyBarView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (bar.quoteMsg != null) {
            ChatTracker.trackEvent("click", null, "replied_message_bar", null)
        }
    }
}
