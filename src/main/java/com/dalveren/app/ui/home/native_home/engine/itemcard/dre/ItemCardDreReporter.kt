package com.dalveren.app.ui.home.native_home.engine.itemcard.dre

import com.dalveren.app.apm.ApmManager

/** Counts of the item card's impression paths, by code (111, 112, 113, 115 ...). */
class ItemCardDreReporter private constructor() {
    fun report(code: Double) {
        ApmManager.get().customReporter().newEvent(9217).addNumber(code).addString("impression").report()
    }

    companion object {
        @JvmStatic
        val instance = ItemCardDreReporter()
    }
}
