/*
 * Forwards React host resume and pause callbacks to an optional listener, but only while the
 * current activity has the same hash code that was captured when the handler was built. Destroy is
 * not taken from the host callback; it reaches the listener only through onDropViewInstance.
 */
package com.dalveren.react.sdk.view

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext

class ViewLifecycleEventHandler(
    private val reactContext: ReactContext,
    private val resolveListener: ViewLifecycleEventListener?
) : LifecycleEventListener {

    /**
     * Captured once at construction. If no activity exists then, this is NO_TAG, and the checks
     * below can then never match, so onResume and onPause never fire.
     */
    private val reactTag: Int = getCurrentTag()

    private fun getCurrentTag() = reactContext.currentActivity?.hashCode() ?: NO_TAG

    override fun onHostResume() {
        val curTag: Int = getCurrentTag()
        if (curTag != NO_TAG && curTag == reactTag) {
            resolveListener?.onResume()
        }
    }

    override fun onHostPause() {
        val curTag: Int = getCurrentTag()
        if (curTag != NO_TAG && curTag == reactTag) {
            resolveListener?.onPause()
        }
    }

    override fun onHostDestroy() {}

    fun onDropViewInstance() {
        resolveListener?.onDestroy()
    }

    companion object {
        const val NO_TAG: Int = Int.MIN_VALUE
    }
}
