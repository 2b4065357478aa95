package com.dalveren.app.ui.notification.tracker

import com.dalveren.marketplacecomponents.core.Component

/** The notification list's tracker: the components of the cells that are bound now. */
class NotificationTracker {
    val components: MutableList<Component> = ArrayList()
}
