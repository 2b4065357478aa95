package com.dalveren.addon.firebasetracker.bridge.react

import com.dalveren.addon.firebasetracker.TrackerProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** GAFirebaseTracker's state for one host screen: the screen and the tracker its names go to. */
class TrackerHelper(val host: IReactHost?, val screenTracker: TrackerProvider) : ReactBaseModuleHelper()
