package com.dalveren.app.ui.home.native_home.engine

import com.appsflyer.internal.interfaces.IAFz3z
import java.util.concurrent.CopyOnWriteArrayList

/** Passes the video events of native home's cards to the players that listen for them. */
class VideoPlaybackManager private constructor() {
    fun interface Listener {
        fun onVideoEvent(internalId: Long, event: String, viewId: Int, arg1: Any?, arg2: Any?, arg3: Any?)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun dispatchVideoEvent(internalId: Long, event: String, viewId: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        for (l in listeners) l.onVideoEvent(internalId, event, viewId, arg1, arg2, arg3)
    }

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null

        private val INSTANCE = VideoPlaybackManager()

        @JvmStatic
        fun getInstance(): VideoPlaybackManager? = INSTANCE
    }
}
