package com.dalveren.app.ui.base

import androidx.lifecycle.DefaultLifecycleObserver as h
import androidx.lifecycle.LifecycleOwner as u
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfC
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This is a process-wide singleton, and only onStart and onStop change the foreground state.
 */
object AppProcessLifecycleObserver : h {

    @JvmField
    var isRegistered = false

    @JvmField
    var perfEntry: IAFz3z? = null

    /**
     * The state starts false, so the process reads as background until onStart first runs.
     */
    private val foregroundState = MutableStateFlow(false)

    @JvmField
    val foreground: StateFlow<Boolean> = foregroundState

    /**
     * The perf hook can supply the answer. Otherwise this returns the current StateFlow value
     * without suspending.
     */
    fun isInForeground(): Boolean {
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 3, arrayOf<Class<*>>(),
            java.lang.Boolean.TYPE)
        if (model.on) {
            return model.result as Boolean
        }
        return foreground.value
    }

    override fun onCreate(owner: u) {}

    // Sets the process as being in the foreground
    override fun onStart(owner: u) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(owner), this, perfEntry, false, 5,
                arrayOf<Class<*>>(u::class.java), Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any?>(owner), this, perfEntry, false, 5, arrayOf<Class<*>>(u::class.java), Void.TYPE)
            return
        }
        foregroundState.value = true
    }

    override fun onResume(owner: u) {}

    override fun onPause(owner: u) {}

    // Sets the process as being in the background
    override fun onStop(owner: u) {
        if (ShPerfA.perf(arrayOf<Any?>(owner), this, perfEntry, false, 6, arrayOf<Class<*>>(u::class.java),
                Void.TYPE).on) {
            return
        }
        foregroundState.value = false
    }

    override fun onDestroy(owner: u) {}
}
