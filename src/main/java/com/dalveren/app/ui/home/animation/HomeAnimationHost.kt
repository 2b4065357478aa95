package com.dalveren.app.ui.home.animation

/** Home animations (tab bar, banners) wait while a popup is over home. */
interface HomeAnimationHost {
    fun isPopupShowing(): Boolean
}
