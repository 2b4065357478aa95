/*
 * Holds one non-null string, standardEntrySection. Its equals, toString and hashCode defer to the
 * static perfEntry hook when that hook handles the call. Otherwise they fall back to comparing,
 * printing or hashing that single field. toString and equals use ShPerfB's array reply, and
 * hashCode uses ShPerfA's model reply.
 */
package com.dalveren.app.react.shop

import androidx.annotation.Keep

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB

import org.jetbrains.annotations.NotNull

@Keep
data class ComputedData(@NotNull val standardEntrySection: String) {

    companion object {
        // Runtime patch hook; when it handles a call, its result is returned instead
        @JvmField
        var perfEntry: IAFz3z? = null
    }


    override fun toString(): String {
        val entry = perfEntry
        // Copying perfEntry into a local means the null check and the call below both use the same
        // hook.
        if (entry != null) {
            val os = ShPerfB.perf(emptyArray<Any?>(), this, entry, false, 7, emptyArray<Class<*>>(), String::class.java)
            // ShPerfB replies with an array: index 0 is a Boolean saying the hook handled the
            // call, and index 1 holds its result.
            if (os[0] as Boolean) {
                return os[1] as String
            }
        }
        return "ComputedData(standardEntrySection=$standardEntrySection)"
    }

    override fun equals(other: Any?): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val os = ShPerfB.perf(arrayOf<Any?>(other), this, entry, false, 4, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (os[0] as Boolean) {
                return os[1] as Boolean
            }
        }
        return when {
            this === other -> true
            other !is ComputedData -> false
            // Only this one field decides equality, so two instances with the same string are
            // equal.
            standardEntrySection != other.standardEntrySection -> false
            else -> true
        }
    }


    override fun hashCode(): Int {
        val model = ShPerfA.perf(emptyArray<Any?>(), this, perfEntry, false, 6, emptyArray<Class<*>>(), Int::class.javaPrimitiveType)
        // Falls back to the string's own hash, which matches equals because both look only at
        // standardEntrySection.
        return if (model.on) model.result as Int else standardEntrySection.hashCode()
    }
}
