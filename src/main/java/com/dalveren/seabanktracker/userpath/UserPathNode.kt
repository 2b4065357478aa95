/*
 * Captures one tracked event as a step in a user path, keeping a random id plus the fields that
 * decide whether two steps are the same. Equality and hashing use only screen, action, target and
 * a hash of the event data. The id, the reported flag and the linked model never affect them, so
 * two separate events with matching fields count as one step.
 */
package com.dalveren.seabanktracker.userpath

import com.dalveren.seabanktracker.ubt.model.PreSource
import com.dalveren.seabanktracker.ubt.model.TrackingEvent
import java.util.UUID

class UserPathNode(model: TrackingEvent) {
    val nodeId: String
    val paramsHash: Int
    val screen: String?
    val action: String?
    val target: String?
    var reported = false

    var model: PreSource? = null

    init {
        // A random UUID with the current time in milliseconds appended, so each instance gets its
        // own id even though equality ignores it.
        nodeId = UUID.randomUUID().toString() + System.currentTimeMillis()

        // "view_common" is left out so that nodes differing only in it compare equal
        val params: MutableMap<String, Any?> = if (model.data != null) model.data!!.toMutableMap() else mutableMapOf()
        params.remove("view_common")
        paramsHash = params.hashCode()

        screen = model.targetType
        action = model.pageType
        target = model.pageSection
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserPathNode

        if (action != other.action) return false
        if (target != other.target) return false
        if (screen != other.screen) return false
        if (paramsHash != other.paramsHash) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value returns 0 for null, so events missing these fields
        // still hash without error.
        var result = action.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + screen.hashCode()
        result = 31 * result + paramsHash
        return result
    }
}
