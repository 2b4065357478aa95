/*
 * Holds a shop id, region and business id for a product selection, with hand-written toString,
 * equals and hashCode. Each first gives the shared perfEntry hook a chance to supply the result.
 * The three methods use three different helper shapes to ask it.
 */
package com.dalveren.app.web.protocol

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

/**
 * region defaults to "PH" but can still be passed as null; bizId defaults to -1.
 */
data class SAChatProductSelectionData(val shopId: Long = 0, val region: String? = "PH", val bizId: Int = -1) {
    companion object{
        @JvmField
        var perfEntry : IAFz3z? = null
    }

    override fun toString(): String {
        // Copied into a local so the null check and the call both see the same hook, even if the
        // field is reassigned meanwhile.
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf<Any?>(),
                this,
                entry,
                false,
                13,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as String
        }
        return "SAChatProductSelectionData(shopId=$shopId, region=$region, bizId=$bizId)"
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
        if (other !is SAChatProductSelectionData) return false
        if (shopId != other.shopId) return false
        if (region != other.region) return false
        return bizId == other.bizId
    }

    override fun hashCode(): Int {
        // Unlike toString, this skips the null check: perfEntry is passed as is, and only the
        // returned model's on flag decides.
        val model = ShPerfA.perf(
            arrayOf<Any?>(),
            this,
            perfEntry,
            false,
            12,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        if (model.on) return model.result as Int
        // For shopId 1, region null and bizId -1: (1*31+0)*31 + (-1) = 960.
        return (shopId.hashCode() * 31 + (region?.hashCode() ?: 0)) * 31 + bizId
    }
}
