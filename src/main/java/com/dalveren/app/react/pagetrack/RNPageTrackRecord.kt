package com.dalveren.app.react.pagetrack

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The track of one RN page's load: its start (uptime ms), its steps, the names of the threads they
 * ran on, the page's LCP sequence (JSON) and whether it is saved already.
 */
class RNPageTrackRecord(val startTime: Long) {
    @Volatile
    var isSaved = false
    var lcpSequenceJson: String? = null
    val points = CopyOnWriteArrayList<TrackPoint>()
    val threadNames = CopyOnWriteArrayList<Pair<Long, String>>()

    /** The steps in the order they started. */
    fun outputSequence(): List<TrackPoint> = points.sortedBy { it.startTime }
}
