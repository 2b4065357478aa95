package com.dalveren.app.inappupdate.impl

/** The in-app update flow of a screen; released with the screen. */
class InAppUpdateControllerImpl {
    var released = false
        private set

    fun release() {
        released = true
    }
}
