package com.dalveren.app.react.pagetrack

/** One step of an RN page's load: its name, its start and end (uptime ms) and the thread it ran on. */
data class TrackPoint(val name: String, val startTime: Long, val endTime: Long, val threadId: Long)
