package com.dalveren.chat.sdk.ui.common

/** The chat room's action menu: the business's extra actions, shown as icons in the room's bar. */
class ActionMenu {
    /** One action of the menu; [id] is what the room hands back when it is clicked. */
    sealed class BaseActionItem(val id: String) {
        class IconItem(id: String, val iconRes: Int) : BaseActionItem(id)
    }
}
