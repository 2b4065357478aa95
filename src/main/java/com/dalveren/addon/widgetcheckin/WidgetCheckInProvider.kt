package com.dalveren.addon.widgetcheckin

/** The launcher's side of the check-in widget: whether it is placed, can be placed, and placing it. */
interface WidgetCheckInProvider {
    fun isInstalled(): Boolean

    fun isSupported(): Boolean

    /** Asks the launcher to place the widget; false when it can't. */
    fun requestInstall(): Boolean

    fun openWidgetPage()
}
