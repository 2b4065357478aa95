package com.dalveren.app.peformance

object DegradationExperimentManager {
    /** How many times home was created in this process (the experiment degrades after the first). */
    @JvmStatic
    var homeCreateCount = 0
        private set

    @JvmStatic
    fun onHomeActivityOnCreate() {
        homeCreateCount++
    }
}
