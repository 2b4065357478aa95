package com.dalveren.autotracker.interfaces

/** A screen that gives the auto tracker its settings. */
interface AutoTrackConfigProvider {
    fun provideAutoTrackConfig(): AutoTrackConfig?
}
