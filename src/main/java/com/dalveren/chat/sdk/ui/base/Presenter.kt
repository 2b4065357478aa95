package com.dalveren.chat.sdk.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.appsflyer.internal.interfaces.IAFz3z

/**
 * A chat screen's presenter: it follows its screen's lifecycle (added as an observer of the
 * screen's Lifecycle) and is told by onInit when its view is attached.
 */
interface Presenter<T> : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner)

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner)

    fun onInit()

    /** The runtime patch hook of the interface's own code; nothing sets it. */
    object Defaults {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
