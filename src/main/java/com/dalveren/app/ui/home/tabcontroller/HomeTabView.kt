package com.dalveren.app.ui.home.tabcontroller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dalveren.app.ui.home.HomeTabCell
import com.dalveren.app.ui.home.react.ReactTabView

/** Home's tab pages: each made by [factory] on first selection, only the selected one shown. */
class HomeTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var factory: ((String) -> View)? = null
    private val cells = LinkedHashMap<String, View>()
    private val indexes = HashMap<Int, String>()
    var selectedId: String = ""
        private set
    var currentIndex = -1
        private set

    fun select(index: Int, id: String) {
        val cell = cells.getOrPut(id) {
            val made = factory!!.invoke(id)
            addView(made, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            made
        }
        indexes[index] = id
        for ((key, view) in cells) view.visibility = if (key == id) View.VISIBLE else View.GONE
        selectedId = id
        currentIndex = index
        (cell as? ReactTabView)?.onSelected()
    }

    fun getCellById(id: String): View? = cells[id]

    /** The tab's page: the page inside a wrapped cell, else the cell. */
    fun getTabCell(index: Int): View? = findTabCell(index)?.let { (it as? HomeTabCell)?.innerView ?: it }

    fun findTabCell(index: Int): View? = indexes[index]?.let { cells[it] }

    fun reactTags(): List<Int>? = cells.values.mapNotNull { (it as? ReactTabView)?.rootTag }.takeIf { it.isNotEmpty() }

    fun destroy() {
        for (view in cells.values) (view as? ReactTabView)?.destroy()
        cells.clear()
        indexes.clear()
        removeAllViews()
    }
}
