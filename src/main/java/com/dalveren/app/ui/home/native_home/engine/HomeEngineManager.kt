package com.dalveren.app.ui.home.native_home.engine

import androidx.recyclerview.widget.RecyclerView

/** The native home's card engine: its cards by id, laid out in one list. */
object HomeEngineManager {
    class Card(val id: String, val cells: List<Any>)

    class Engine {
        val cards = ArrayList<Card>()

        fun getCardById(id: String): Card? = cards.firstOrNull { it.id == id }
    }

    class EngineHolder {
        var recyclerView: RecyclerView? = null
        var engine: Engine? = null
    }

    @JvmStatic
    val engineHolder = EngineHolder()

    /** The position of the first cell of the card in the list; -1 when it is not there. */
    @JvmStatic
    fun getCardPosition(id: String): Int {
        val engine = engineHolder.engine ?: return -1
        var position = 0
        for (card in engine.cards) {
            if (card.id == id) return position
            position += card.cells.size
        }
        return -1
    }

    /** Binds the list again (with [data] as its new cards when given). */
    @JvmStatic
    fun refresh(data: List<Card>?) {
        val engine = engineHolder.engine
        if (data != null && engine != null) {
            engine.cards.clear()
            engine.cards.addAll(data)
        }
        engineHolder.recyclerView?.adapter?.notifyDataSetChanged()
    }
}
