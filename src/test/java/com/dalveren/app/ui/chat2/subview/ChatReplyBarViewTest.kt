package com.dalveren.app.ui.chat2.subview

import android.view.View
import android.widget.TextView
import com.dalveren.app.data.viewmodel.chat.ChatMessage
import com.dalveren.ph.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The reply bar quotes the message it is bound to; its close icon drops the bar and the quote. */
@RunWith(RobolectricTestRunner::class)
class ChatReplyBarViewTest {
    @Test
    fun quotesTheMessageAndClosesOnItsIcon() {
        val bar = ChatReplyBarView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val message = object : ChatMessage() {
            override fun getText() = "Is the blue one in stock?"
        }
        bar.bind(message, message)
        assertEquals("Is the blue one in stock?", bar.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.GONE, bar.findViewById<View>(R.id.image).visibility)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.iv_qr_mask).visibility)

        bar.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(View.GONE, bar.visibility)
        assertNull(bar.quoteMsg)
    }
}
