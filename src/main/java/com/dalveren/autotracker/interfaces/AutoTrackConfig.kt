package com.dalveren.autotracker.interfaces

/** A screen's settings for the auto tracker. */
interface AutoTrackConfig
