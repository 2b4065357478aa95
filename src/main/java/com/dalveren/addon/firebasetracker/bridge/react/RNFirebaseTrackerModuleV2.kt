/*
 * Exposes screen and action tracking to React Native as GAFirebaseTracker. Screen events arrive as
 * JSON, are parsed, and go out through the per-host TrackerHelper built by initHelper, which
 * supplies both the host context and the screen tracker. Action events skip the helper and go
 * straight to the injected provider. Errors while parsing or sending screen events are caught and
 * dropped.
 */
package com.dalveren.addon.firebasetracker.bridge.react

import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.bridge.ReactApplicationContext
import com.dalveren.addon.common.GsonHolder.JsonHelper
import com.dalveren.addon.firebasetracker.TrackerProvider
import com.dalveren.addon.firebasetracker.proto.ActionEvent
import com.dalveren.addon.firebasetracker.proto.ScreenNameEvent
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule

@ReactModule(name = RNFirebaseTrackerModuleV2.NAME)
class RNFirebaseTrackerModuleV2(context: ReactApplicationContext, private val provider: TrackerProvider) :
    ReactBaseLifecycleModule<TrackerHelper?>(context) {
    // region RNFirebaseTrackerModule method(s)
    @ReactMethod
    fun setScreenName(reactTag: Int, jsonData: String?) {
        // When isMatchingReactTag rejects the tag, the call returns before anything is parsed or
        // sent.
        if (!isMatchingReactTag(reactTag)) {
            return
        }
        try {
            val event = JsonHelper.fromJson(jsonData, ScreenNameEvent::class.java)
            // Report screen event to Firebase with context from current activity.
            helper?.let { trackerHelper ->
                trackerHelper.host?.context?.let {
                    // Reached only when the helper, its host and that host's context are all
                    // non-null; otherwise the parsed event is quietly discarded.
                    trackerHelper.screenTracker.sendScreenName(it, event)
                }
            }
        } catch (e: Exception) {
            // Firebase event failure will be ignored.
        }
    }

    @ReactMethod
    fun trackAction(category: String?, action: String?) {
        // Null category or action values are passed into ActionEvent as they are.
        provider.trackEvent(ActionEvent(category, action))
    }
    // endregion

    // region ReactBaseModule method(s)
    override fun initHelper(host: IReactHost?): TrackerHelper {
        return TrackerHelper(host, provider)
    }

    override fun getName(): String {
        return NAME
    }
    // endregion

    companion object {
        const val NAME = "GAFirebaseTracker"
    }
}
