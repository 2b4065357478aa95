/*
 * Forwards React host resume and pause to a LifecycleAwareView, but only when the current
 * activity's tag matches the tag captured for the view. That tag comes from the nearest
 * ReactRootView ancestor, or else from the activity, once the view is attached to a window.
 * resumePending and resumed decide whether a matching resume is passed on or only armed for the
 * next one. A pause re-arms it only after some resume has been passed on.
 */
package com.dalveren.multifunctionalcamera.react

import android.view.View
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdkv2.view.LifecycleAwareView

class ReactViewLifecycleObserver(
    view: View,
    private val reactContext: ReactContext,
    private val lifecycleTarget: LifecycleAwareView?
) : LifecycleEventListener {

    /**
     * Stays 0 until the view is attached, so events before that are compared against 0.
     */
    private var rootTag = 0
    private var resumePending = false
    private var resumed = false

    init {
        if (view.isAttachedToWindow) {
            // Falls back to the activity tag when no ReactRootView ancestor exists; if that tag is
            // Int.MIN_VALUE, every later event is ignored.
            rootTag = findRootView(view)?.rootViewTag ?: currentReactTag()
        } else {
            view.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View?) {
                        rootTag = findRootView(view)?.rootViewTag ?: currentReactTag()
                    }

                    override fun onViewDetachedFromWindow(v: View?) {
                    }
                }
            )
        }
        // Arms the first matching onHostResume to reach lifecycleTarget.
        resumePending = true
    }

    private fun findRootView(view: View): ReactRootView? {
        if (view is ReactRootView) {
            return view
        }
        val parent = view.parent
        if (parent is View) {
            return findRootView(parent)
        }
        return null
    }

    private fun currentReactTag(): Int {
        // Int.MIN_VALUE marks that no activity is current; an IReactHost supplies reactTag, and
        // any other activity uses its hashCode().
        val currentActivity = reactContext.currentActivity ?: return Int.MIN_VALUE
        return if (currentActivity is IReactHost) currentActivity.reactTag else currentActivity.hashCode()
    }

    override fun onHostResume() {
        val tag = currentReactTag()
        if (tag == Int.MIN_VALUE || tag != rootTag) {
            return
        }
        // Example: a pause before any resume sets resumePending to false, so the next resume is
        // only armed and onResume fires on the one after it.
        if (resumePending) {
            resumed = true
            lifecycleTarget?.onResume()
        } else {
            resumePending = true
        }
    }

    override fun onHostPause() {
        val tag = currentReactTag()
        if (tag == Int.MIN_VALUE || tag != rootTag) {
            return
        }
        lifecycleTarget?.onPause()
        resumePending = resumed
    }

    override fun onHostDestroy() {
    }
}
