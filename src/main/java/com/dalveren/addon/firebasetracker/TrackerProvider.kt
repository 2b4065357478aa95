package com.dalveren.addon.firebasetracker

import android.content.Context
import com.dalveren.addon.firebasetracker.proto.ActionEvent
import com.dalveren.addon.firebasetracker.proto.ScreenNameEvent

/** The analytics tracker that GAFirebaseTracker reports to. */
interface TrackerProvider {
    fun trackEvent(event: ActionEvent)

    fun sendScreenName(context: Context, event: ScreenNameEvent)
}
