/*
 * Holds one random UUID session id plus a per-session sequence counter. Events read the id through
 * refreshSessionIfExpired and then take a number from nextSequenceId. A refresh replaces the id,
 * notifies listeners and restarts numbering at 0.
 */
package com.dalveren.seabanktracker.manager

import com.dalveren.seabanktracker.interfaces.MessageCallback
import java.util.UUID

class SessionManager {
    var sessionId: String = ""
        private set

    private var enabled: Boolean = false
    var sessionStartTime: Long = 0
    private val sessionTimeout = 1_800_000L // 30 phút
    private var sequenceCounter: Long = 0

    //  danh sách listener
    private val listeners = mutableListOf<MessageCallback>()

    init {
        sessionId = generateSessionId()
        listeners.forEach { it.onMessage(sessionId) }
    }

    /**
     * Post-increment under the instance lock returns the current value, so the first id after
     * construction or a refresh is 0, then 1, 2 and so on.
     */
    @Synchronized
    fun nextSequenceId(): Long = sequenceCounter++

    @Synchronized
    fun refreshSessionIfExpired(force: Boolean = false) {
        if (!force && !enabled) return
        val now = System.currentTimeMillis()
        // Time expiry applies only once sessionStartTime is non-zero: with start 1000 and now
        // 1_801_001 the gap 1_800_001 exceeds the timeout, while a gap of exactly 1_800_000 does
        // not.
        val isExpired = sessionId.isEmpty() || (sessionStartTime != 0L && (now - sessionStartTime) > sessionTimeout)
        if (isExpired) {
            sessionId = generateSessionId()
            listeners.forEach { it.onMessage(sessionId) }
            sequenceCounter = 0
            sessionStartTime = 0
        }
    }

    @Synchronized
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private fun generateSessionId(): String {
        return UUID.randomUUID().toString()
    }
}
