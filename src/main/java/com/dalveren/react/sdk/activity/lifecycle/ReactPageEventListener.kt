/*
 * Turns the hosting activity's lifecycle and the React component's mount into page visibility
 * events sent to JavaScript. The init block registers Callbacks with the application, which
 * narrows app-wide activity events to the one weakly held activity. It also attaches to the React
 * context now, or once the instance manager creates one. Callbacks forwards those events to
 * onPause, onResume, onStart and onStop, which move pageState through a small state machine and
 * emit events carrying reactTagData. A main-thread handler delays the partially hidden step, and
 * results from other screens are held until the page is unhidden.
 */
package com.dalveren.react.sdk.activity.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject
import com.dalveren.monitor.trace.TraceMonitor
import com.dalveren.navigator.NavigatorConstants
import com.dalveren.react.sdk.activity.ReactTransparentActivity
import java.lang.ref.WeakReference

class ReactPageEventListener(context: Context, private val isTab: Boolean, manager: ReactInstanceManager) : ActivityEventListener {
    /**
     * A page becomes READY only after both a resume and onComponentDidMount, in either order; the
     * two states after READY count as hidden, which onPageUnhidden tests by ordinal.
     */
    enum class ReactPageState {
        CREATED,
        PRE_READY,
        READY,
        PARTIALLY_HIDDEN,
        COMPLETELY_HIDDEN
    }

    /**
     * Held weakly so this listener does not keep the activity alive; null when the constructor
     * context is not an Activity, and then every callback below does nothing.
     */
    private val activity: WeakReference<Activity?>
    private var reactContext: ReactContext? = null
    private var result: String? = null
    private var reactTag = 0
    /**
     * JSON payload sent with each event; it keeps reactTag 0 until onComponentDidMount rebuilds
     * it.
     */
    private var reactTagData = "{\"reactTag\": 0}"
    private var pageState = ReactPageState.CREATED
    private var pageDidMount = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays null until setReactContext runs, so any emit before that is skipped.
     */
    private var emitter: DeviceEventManagerModule.RCTDeviceEventEmitter? = null
    private var pageHidden = false
    private var instanceManager: ReactInstanceManager? = null
    private var instanceEventListener: ReactInstanceManager.ReactInstanceEventListener? = null

    inner class Callbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            TraceMonitor.begin("onActivityCreated", "com/dalveren/react/sdk/activity/lifecycle/ReactPageEventListener\$Callbacks", "lifecycle")
            val trackedActivity = this@ReactPageEventListener.activity.get()

            // Another activity opening over the tracked one: a transparent activity leaves the
            // page visible underneath, so it is only partially hidden, and any other activity
            // counts as fully hidden.
            if (trackedActivity != null && trackedActivity != activity) {
                if (activity is ReactTransparentActivity) {
                    onPagePartiallyHidden()
                } else {
                    onStop()
                }
            }
            TraceMonitor.end("onActivityCreated", "com/dalveren/react/sdk/activity/lifecycle/ReactPageEventListener\$Callbacks", "lifecycle")
        }

        override fun onActivityPaused(activity: Activity) {
            val trackedActivity = this@ReactPageEventListener.activity.get()
            if (trackedActivity != null && trackedActivity == activity) {
                onPause()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            TraceMonitor.begin("onActivityResumed", "com/dalveren/react/sdk/activity/lifecycle/ReactPageEventListener\$Callbacks", "lifecycle")
            val trackedActivity = this@ReactPageEventListener.activity.get()

            // For tab pages, activity start and resume are not forwarded here; only direct calls
            // to onResume and onStart reach them.
            if (!isTab && trackedActivity != null && trackedActivity == activity) {
                onResume()
            }
            TraceMonitor.end("onActivityResumed", "com/dalveren/react/sdk/activity/lifecycle/ReactPageEventListener\$Callbacks", "lifecycle")
        }

        override fun onActivityStarted(activity: Activity) {
            TraceMonitor.begin("onActivityStarted", "com/dalveren/react/sdk/activity/lifecycle/ReactPageEventListener\$Callbacks", "lifecycle")
            val trackedActivity = this@ReactPageEventListener.activity.get()

            if (!isTab && trackedActivity != null && trackedActivity == activity) {
                onStart()
            }
            TraceMonitor.end("onActivityStarted", "com/dalveren/react/sdk/activity/lifecycle/ReactPageEventListener\$Callbacks", "lifecycle")
        }

        override fun onActivityStopped(activity: Activity) {
            val trackedActivity = this@ReactPageEventListener.activity.get()

            if (trackedActivity != null && trackedActivity == activity) {
                onStop()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            val trackedActivity = this@ReactPageEventListener.activity.get()

            // Unregistering before onDestroy stops the application from holding this listener
            // after its activity is gone.
            if (trackedActivity != null && trackedActivity == activity) {
                (trackedActivity.applicationContext as Application).unregisterActivityLifecycleCallbacks(this)
                this@ReactPageEventListener.onDestroy()
            }
        }
    }

    init {
        activity = WeakReference(if (context is Activity) context else null)
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            Callbacks()
        )

        // With no context yet, the listener attaches once one is created; it is kept so that
        // onDestroy can remove it.
        val reactContext = manager.currentReactContext
        if (reactContext != null) {
            setReactContext(reactContext)
        } else {
            val listener = ReactInstanceManager.ReactInstanceEventListener { context: ReactContext? ->
                if (context != null) {
                    setReactContext(context)
                }
            }
            instanceManager = manager
            instanceEventListener = listener
            manager.addReactInstanceEventListener(listener)
        }
    }

    private fun onPagePartiallyHidden() {
        handler.removeCallbacksAndMessages(null)
        if (pageState == ReactPageState.READY) {
            pageState = ReactPageState.PARTIALLY_HIDDEN
            emitter?.emit("pageBecamePartiallyHidden", reactTagData)
        }
    }

    private fun onPagePartiallyShown() {
        handler.removeCallbacksAndMessages(null)
        if (pageState == ReactPageState.COMPLETELY_HIDDEN) {
            emitter?.emit("pageBecamePartiallyHidden", reactTagData)
        }
    }

    private fun onPageUnhidden() {
        pageHidden = false

        // True only for PARTIALLY_HIDDEN and COMPLETELY_HIDDEN, so the first move to READY emits
        // no unhidden event.
        if (pageState.ordinal > ReactPageState.READY.ordinal) {
            emitter?.emit("pageBecameUnhidden", reactTagData)
        }

        // A stored result is sent at most once and then cleared; NO_RESULT, set when the returned
        // intent had no PUSH_DATA_KEY extra, is never sent.
        val result = result
        if (result != null && NavigatorConstants.NO_RESULT != result) {
            val properties: JsonObject = JsonObject()
            properties.addProperty("reactTag", reactTag)
            properties.addProperty("data", this.result)
            emitter?.emit("pageReceivedData", properties.toString())
            this.result = null
        }
    }

    private fun setReactContext(context: ReactContext) {
        reactContext = context
        context.addActivityEventListener(this)
        emitter = context
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    /**
     * Any result reaching the context overwrites result, whatever the request or result code; a
     * null intent, or an exception while reading the extra, leaves it unchanged.
     */
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            try {
                result = if (data.hasExtra("PUSH_DATA_KEY")) {
                    data.getStringExtra("PUSH_DATA_KEY")
                } else {
                    NavigatorConstants.NO_RESULT
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
    }

    fun onComponentDidMount(reactTag: Int) {
        this.reactTag = reactTag

        val properties: JsonObject = JsonObject()
        properties.addProperty("reactTag", reactTag)
        reactTagData = properties.toString()
        pageDidMount = true

        // The first of mount and resume only moves to PRE_READY, and the second completes
        // readiness. Example: resume, then mount while the page is still shown, goes CREATED to
        // PRE_READY to READY and emits pageBecameReady here.
        if (pageState == ReactPageState.CREATED) {
            pageState = ReactPageState.PRE_READY
        } else if (pageState == ReactPageState.PRE_READY && !pageHidden) {
            emitter?.emit("pageBecameReady", reactTagData)
            pageState = ReactPageState.READY
            onPageUnhidden()
        }
    }

    fun onDestroy() {
        reactContext?.removeActivityEventListener(this)
        instanceEventListener?.let { instanceManager?.removeReactInstanceEventListener(it) }
        instanceEventListener = null
        instanceManager = null
    }

    fun onPause() {
        pageHidden = true
        // The delay lets a quick pause and resume pass unnoticed: onResume within 800 ms cancels
        // this post, and onStop cancels it in favour of a full hide.
        handler.postDelayed({ onPagePartiallyHidden() }, PARTIALLY_HIDDEN_DELAY)
    }

    fun onResume() {
        handler.removeCallbacksAndMessages(null)
        when (pageState) {
            ReactPageState.CREATED -> pageState = ReactPageState.PRE_READY
            ReactPageState.PRE_READY -> {
                if (pageDidMount) {
                    pageState = ReactPageState.READY
                    emitter?.emit("pageBecameReady", reactTagData)
                    onPageUnhidden()
                }
            }
            ReactPageState.READY -> {
            }
            else -> {
                // onPageUnhidden runs before the state returns to READY, so its ordinal check
                // still sees the hidden state and emits pageBecameUnhidden.
                if (pageHidden) {
                    onPageUnhidden()
                    pageState = ReactPageState.READY
                }
            }
        }
    }

    fun onStart() {
        handler.postDelayed({ onPagePartiallyShown() }, PARTIALLY_HIDDEN_DELAY)
    }

    fun onStop() {
        pageHidden = true
        handler.removeCallbacksAndMessages(null)
        // Only a page that reached READY can become hidden; an unready page just records
        // pageHidden, which stops onComponentDidMount from completing readiness until a later
        // resume.
        if (pageState == ReactPageState.PARTIALLY_HIDDEN || pageState == ReactPageState.READY) {
            pageState = ReactPageState.COMPLETELY_HIDDEN
            emitter?.emit("pageBecameHidden", reactTagData)
        }
    }

    companion object {
        private const val PARTIALLY_HIDDEN_DELAY = 800L
    }
}
