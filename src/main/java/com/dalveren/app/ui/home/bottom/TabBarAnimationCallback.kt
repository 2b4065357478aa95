package com.dalveren.app.ui.home.bottom

fun interface TabBarAnimationCallback {
    fun onComplete()
}
