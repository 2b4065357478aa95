package com.dalveren.app.ui.chat2.send

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat's shortcut row: one tag a shortcut, then the edit tag; a new list replaces the row. */
@RunWith(RobolectricTestRunner::class)
class ChatShortcutViewTest {
    @Test
    fun tagsReplaceTheRowAndReportTheirClicks() {
        val view = ChatShortcutView(RuntimeEnvironment.getApplication())
        val clicks = mutableListOf<String>()
        view.setShortcutListener(object : ChatShortcutView.ChatShortcutListener {
            override fun onEditClick() { clicks += "edit" }
            override fun onShortcutClick(s: String) { clicks += s }
        })
        view.setShortcutList(listOf("Is this in stock?", "Ship today?"))
        view.setShortcutList(listOf("Hello"))
        assertEquals(2, view.childCount)
        assertEquals("Edit", (view.getChildAt(1) as TextView).text.toString())
        view.getChildAt(0).performClick()
        view.getChildAt(1).performClick()
        assertEquals(listOf("Hello", "edit"), clicks)
    }
}
