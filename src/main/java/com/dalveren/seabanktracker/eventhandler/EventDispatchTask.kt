/*
 * Turns an EventBuilder into a TrackingEvent, serializes it to JSON, stores it and decides whether
 * an upload is due, using the strategy at index 1. Events with an empty operation are dropped.
 * When an event sink exists and that strategy is present, JSON over its byte cap is logged and
 * dropped before storage. The insert runs on the secondary executor, while the upload counter is
 * updated on this thread.
 */
package com.dalveren.seabanktracker.eventhandler

import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.interfaces.SafeRunnable
import com.dalveren.seabanktracker.ubt.model.EventBuilder
import com.dalveren.seabanktracker.ubt.model.TrackingEvent
import com.dalveren.seabanktracker.utils.SharedInstance
import java.util.Date

internal class EventDispatchTask(
    private val owner: EventConfig,
    private val builder: EventBuilder
) : Runnable {
    override fun run() {
        val event = TrackingEvent(builder)
        if (event.operation.isEmpty()) return

        val json = (if (TrackerHolder.enabled) TrackerHolder.getJsonUtils() else null)
            ?.gson
            ?.toJson(event)
            ?: ""

        if ((if (TrackerHolder.enabled) TrackerHolder.getEventSink() else null) != null) {
            val config = (if (TrackerHolder.enabled) TrackerHolder.getStrategy() else null)
                ?.strategies
                ?.get(1)
            if (config != null &&
                json.toByteArray(Charsets.UTF_8).size > config.maxPayloadBytes
            ) {
                val size = json.toByteArray(Charsets.UTF_8).size
                SharedInstance.instance.log("filter oversize 1$size")
                return
            }
        }

        val store = if (TrackerHolder.enabled) TrackerHolder.getEventStore() else null
        if (store != null) {
            val executor = (if (TrackerHolder.enabled) TrackerHolder.getExecutorManager() else null)
                ?.getSecondaryExecutor()
            executor?.execute(SafeRunnable(InsertEventTask(store, 1, json)))
        }

        val strategy = if (TrackerHolder.enabled) TrackerHolder.getStrategy() else null
        val cfg = strategy?.strategies?.get(1)
        if (cfg != null) {
            // 累计条数达到批量且距上次上传超过间隔时触发上传
            var shouldUpload = false
            // This counts events since the last upload. With batchSize 10 and flushThreshold 30,
            // the tenth event triggers an upload only if 30000 ms have passed; otherwise counting
            // continues and every later event checks the time again.
            cfg.retryCount = cfg.retryCount + 1
            if (cfg.retryCount >= cfg.batchSize) {
                val now = Date().time
                val elapsed = now - cfg.lastUploadTime
                if (elapsed >= cfg.flushThreshold * 1000) {
                    shouldUpload = true
                    // Resetting both the time and the counter means the next upload needs another
                    // full batch and interval.
                    cfg.lastUploadTime = now
                    cfg.retryCount = 0
                }
            }
            if (shouldUpload) {
                (if (TrackerHolder.enabled) TrackerHolder.getEventDispatcher() else null)?.dispatchAsync(1)
            }
        }
    }
}
