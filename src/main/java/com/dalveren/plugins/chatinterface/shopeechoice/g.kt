package com.dalveren.plugins.chatinterface.shopeechoice

/** Whether a chat's shop is in the "choice" programme (the name its callers give the type). */
sealed class g {
    /** A choice shop, with its label. */
    data class a(val label: String) : g()

    /** Any other shop: the default. */
    object c : g()
}
