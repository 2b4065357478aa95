package com.dalveren.addon.firebasetracker.impl

import android.content.Context
import android.util.Log
import com.dalveren.addon.firebasetracker.TrackerProvider
import com.dalveren.addon.firebasetracker.proto.ActionEvent
import com.dalveren.addon.firebasetracker.proto.ScreenNameEvent

/**
 * Stand-in for the Firebase analytics tracker, which has no host here: events and screen names
 * go to the Android log, and the last screen name is kept.
 */
class LogTrackerProvider : TrackerProvider {
    @Volatile
    var lastScreenName: String? = null
        private set

    override fun trackEvent(event: ActionEvent) {
        Log.i(TAG, "event ${event.category}/${event.action}")
    }

    override fun sendScreenName(context: Context, event: ScreenNameEvent) {
        lastScreenName = event.screenName
        Log.i(TAG, "screen ${event.screenName}")
    }

    private companion object {
        const val TAG = "Tracker"
    }
}
