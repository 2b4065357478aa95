package com.dalveren.app.react.pagetrack.output

import com.dalveren.app.react.pagetrack.TrackPoint
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Writes a page track in the trace event format (a "traceEvents" array: one complete event per
 * step, times in microseconds, and one thread_name event per thread), with the page's LCP sequence
 * beside it; pretty indents the JSON.
 */
class TraceJsonBuilder {
    fun build(sequence: List<TrackPoint>, lcpSequenceJson: String?, threadNames: List<Pair<Long, String>>, pretty: Boolean): String {
        val events = JSONArray()
        for ((tid, name) in threadNames) {
            events.put(JSONObject().put("name", "thread_name").put("ph", "M").put("pid", 0).put("tid", tid)
                .put("args", JSONObject().put("name", name)))
        }
        for (point in sequence) {
            events.put(JSONObject().put("name", point.name).put("ph", "X").put("pid", 0).put("tid", point.threadId)
                .put("ts", point.startTime * 1000).put("dur", (point.endTime - point.startTime) * 1000))
        }
        val trace = JSONObject().put("traceEvents", events)
        if (lcpSequenceJson != null) trace.put("lcpSequence", JSONTokener(lcpSequenceJson).nextValue())
        return if (pretty) trace.toString(2) else trace.toString()
    }
}
