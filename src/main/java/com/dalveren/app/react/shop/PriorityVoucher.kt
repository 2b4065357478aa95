/*
 * A voucher identified by a promotion id plus two non-null signature strings. hashCode, toString
 * and equals each let the static perfEntry hook answer first, each through a different helper:
 * ShPerfB's array, ShPerfC's check-then-fetch pair, or ShPerfA's model. They fall back to logic
 * over all three fields.
 */
package com.dalveren.app.react.shop

import androidx.annotation.Keep

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

import org.jetbrains.annotations.NotNull

@Keep
data class PriorityVoucher(
    val promotionid: Long,
    @NotNull val signature: String,
    @NotNull val signature_source: String) {

    companion object {
        // Runtime patch hook; when it handles a call, its result is returned instead
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    override fun hashCode(): Int {
        val entry = perfEntry
        if (entry != null) {
            // Index 0 of the reply says the hook handled the call, and index 1 is the hash it
            // supplies.
            val os = ShPerfB.perf(emptyArray<Any?>(), this, entry, false, 10, emptyArray<Class<*>>(), Int::class.javaPrimitiveType)
            if (os[0] as Boolean) {
                return os[1] as Int
            }
        }
        // Uses the 31-multiplier scheme with wrapping Int overflow. With promotionid 5,
        // Long.hashCode gives 5, so the result is 4805 + 31·hash(signature) +
        // hash(signature_source).
        var result = promotionid.hashCode()
        result = 31 * result + signature.hashCode()
        result = 31 * result + signature_source.hashCode()
        return result
    }

    override fun toString(): String {
        // ShPerfC is consulted twice, once for whether the hook handles toString and once for its
        // string.
        return if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any?>(), this, perfEntry, false, 11, emptyArray<Class<*>>(), String::class.java)) ShPerfC.perf(emptyArray<Any?>(), this, perfEntry, false, 11, emptyArray<Class<*>>(), String::class.java) as String else "PriorityVoucher(promotionid=$promotionid, signature=$signature, signature_source=$signature_source)"
    }

    override fun equals(other: Any?): Boolean {
        val model = ShPerfA.perf(arrayOf<Any?>(other), this, perfEntry, false, 6, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (model.on) model.result as Boolean else when {
            this === other -> true
            other !is PriorityVoucher -> false
            // Fields are compared in order, and the first mismatch returns false, so all three
            // must match for equality.
            promotionid != other.promotionid -> false
            signature != other.signature -> false
            signature_source != other.signature_source -> false
            else -> true
        }
    }
}
