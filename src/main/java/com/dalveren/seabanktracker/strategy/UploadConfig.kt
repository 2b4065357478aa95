/*
 * Upload tuning values with defaults; currentFlushThreshold and currentQueueLimit copy the
 * constructor values once, so later changes to flushThreshold or queueLimit do not reach them.
 */
package com.dalveren.seabanktracker.strategy

class UploadConfig(
    var enabled: Boolean = true,
    var batchSize: Int = 20,
    var flushThreshold: Int = 10,
    var queueLimit: Int = 100,
    var diskLimit: Int = 1024 * 1024,
    var gzipEnabled: Boolean = true,
    var maxPayloadBytes: Int = 200 * 1024 // 200KB default
) {
    var lastUploadTime: Long = 0
    var retryCount: Int = 0
    var currentFlushThreshold: Int = flushThreshold
    var currentQueueLimit: Int = queueLimit
    val maxConcurrency: Int = 1
    val uploadIntervalSeconds: Int = 600
}
