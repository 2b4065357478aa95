/*
 * Holds the message ids, target user, conversation and entry-point reference for a chat history
 * request, with hand-written toString, equals and hashCode. Each of the three first reads the
 * shared perfEntry hook. When the hook is set and reports that it handles the call, its value is
 * returned. Otherwise the result is built from the four fields.
 */
package com.dalveren.app.web.protocol

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

/**
 * historyMessageIds may be null, and null is not equal to an empty list, so the two give different
 * equality results even though both hash to 0 for that field.
 */
data class ChatHistoryData(val historyMessageIds: List<Long>?, val toUserId: Long = 0L, val convId: Long = 0, val chatEntryPointReference: Int = 0) {
    companion object{
        /**
         * Shared by every instance; while it is null, all three overrides fall straight through to
         * their field-based code.
         */
        @JvmField
        var perfEntry : IAFz3z? = null
    }

    override fun toString(): String {
        // ShPerfC.on and ShPerfC.perf are called with identical arguments; the string from perf is
        // returned only when on answers true.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
            arrayOf<Any?>(),
            this,
            perfEntry,
            false,
            14,
            arrayOf<Class<*>>(),
            String::class.java
        )) {
            return ShPerfC.perf(
                arrayOf<Any?>(),
                this,
                perfEntry,
                false,
                14,
                arrayOf<Class<*>>(),
                String::class.java
            ) as String
        }
        return "ChatHistoryData(historyMessageIds=$historyMessageIds, toUserId=$toUserId, convId=$convId, chatEntryPointReference=$chatEntryPointReference)"
    }

    override fun equals(other: Any?): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
            arrayOf<Any?>(other),
            this,
            perfEntry,
            false,
            8,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType
        )) {
            return ShPerfC.perf(
                arrayOf<Any?>(other),
                this,
                perfEntry,
                false,
                8,
                arrayOf<Class<*>>(Any::class.java),
                Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        if (this === other) return true
        if (other !is ChatHistoryData) return false
        // Uses List.equals, so ids must match element by element in the same order, and null
        // matches only null.
        if (historyMessageIds != other.historyMessageIds) return false
        if (toUserId != other.toUserId) return false
        if (convId != other.convId) return false
        return chatEntryPointReference == other.chatEntryPointReference
    }

    override fun hashCode(): Int {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf<Any?>(),
                this,
                entry,
                false,
                13,
                arrayOf<Class<*>>(),
                Int::class.javaPrimitiveType
            )
            // Index 0 of the returned array is the handled flag and index 1 the value; the value
            // is read only when the flag is true.
            if (perfResult[0] as Boolean) return perfResult[1] as Int
        }
        // For ids null, toUserId 1, convId 0 and reference 2, the result is 0, then 0*31+1=1, then
        // 1*31+0=31, then 31*31+2=963.
        var result = historyMessageIds?.hashCode() ?: 0
        result = result * 31 + toUserId.hashCode()
        result = result * 31 + convId.hashCode()
        return result * 31 + chatEntryPointReference
    }
}
