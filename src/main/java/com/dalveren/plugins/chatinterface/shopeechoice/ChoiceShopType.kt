package com.dalveren.plugins.chatinterface.shopeechoice

/** Whether a chat's shop is in the "choice" programme. */
sealed class ChoiceShopType {
    /** A choice shop, with its label. */
    data class ChoiceShop(val label: String) : ChoiceShopType()

    /** Any other shop: the default. */
    object Default : ChoiceShopType()
}
