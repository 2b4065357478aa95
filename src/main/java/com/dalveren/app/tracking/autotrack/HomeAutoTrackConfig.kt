package com.dalveren.app.tracking.autotrack

import com.dalveren.autotracker.interfaces.AutoTrackConfig

/** Home's auto-tracker settings: the defaults. */
class HomeAutoTrackConfig : AutoTrackConfig
