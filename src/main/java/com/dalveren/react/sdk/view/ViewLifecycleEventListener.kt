package com.dalveren.react.sdk.view

/** A React view's share of its screen's lifecycle. */
interface ViewLifecycleEventListener {
    fun onResume()

    fun onPause()

    fun onDestroy()
}
