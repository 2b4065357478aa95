package com.dalveren.app.ui.home.handler

import android.app.Activity
import android.content.Intent
import com.dalveren.app.ui.home.HomeActivity
import java.util.concurrent.CopyOnWriteArrayList

/** The DRE tabs of home that want the screen's start, stop and activity results. */
class DREHomeHandler(val activity: HomeActivity) : HomeHandler {
    interface Listener {
        fun onStart() {}
        fun onStop() {}
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
    }

    interface Host {
        fun getDREHomeHandler(): DREHomeHandler?
    }

    val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override fun onDestroy() = listeners.clear()
}
