package com.dalveren.app.ui.home.bottom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalveren.ph.R

/** Home's bottom tab bar: one labelled button a tab, the selected one in the accent colour. */
class BottomTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var listener: ((String) -> Unit)? = null
    private val buttons = LinkedHashMap<String, TextView>()
    private val highlighted = HashSet<String>()
    var selectedId: String? = null
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(ids: List<String>) {
        removeAllViews()
        buttons.clear()
        for (id in ids) {
            val button = TextView(context)
            button.tag = id
            button.gravity = Gravity.CENTER
            button.text = label(id)
            button.setOnClickListener { listener?.invoke(id) }
            addView(button, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            buttons[id] = button
        }
        refresh()
    }

    fun tabIds(): List<String> = buttons.keys.toList()

    /** As if the user tapped the tab. */
    fun selectTab(id: String) {
        listener?.invoke(id)
    }

    fun markSelected(id: String) {
        selectedId = id
        refresh()
    }

    fun setTabHighlighted(id: String, on: Boolean) {
        if (on) highlighted.add(id) else highlighted.remove(id)
        refresh()
    }

    private fun refresh() {
        for ((id, button) in buttons) {
            val selected = id == selectedId
            button.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.home_tab_selected else R.color.home_tab_normal)
            )
            button.setTypeface(null, if (selected || id in highlighted) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    private fun label(id: String): String = when (id) {
        "home" -> context.getString(R.string.sp_tab_home)
        "mall" -> context.getString(R.string.sp_tab_mall)
        "live" -> context.getString(R.string.sp_tab_live)
        "notification" -> context.getString(R.string.sp_tab_notification)
        "me" -> context.getString(R.string.sp_tab_me)
        else -> id
    }
}
