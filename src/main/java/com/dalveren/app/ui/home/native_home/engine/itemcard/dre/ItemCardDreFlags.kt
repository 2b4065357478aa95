package com.dalveren.app.ui.home.native_home.engine.itemcard.dre

import com.dalveren.app.application.ShopeeApplication

class ItemCardDreFlags private constructor() {
    /** The item card impression fix, on by the "item_card_impression_fix" toggle. */
    fun isImpressionFixEnabled(): Boolean =
        ShopeeApplication.get().appComponent.featureToggleManager().isEnabled("item_card_impression_fix")

    companion object {
        @JvmStatic
        val instance = ItemCardDreFlags()
    }
}
