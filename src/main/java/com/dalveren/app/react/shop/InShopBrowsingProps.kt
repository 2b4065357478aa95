/*
 * Holds an optional entryPoint string. toString, equals and hashCode each ask the shared static
 * perfEntry hook first and return its result when it handles the call. Otherwise they use
 * entryPoint alone.
 */
package com.dalveren.app.react.shop

import androidx.annotation.Keep

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfC

@Keep
data class InShopBrowsingProps(val entryPoint: String? = null) {
    companion object {
        // Runtime patch hook; when it handles a call, its result is returned instead
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    override fun toString(): String {
        val model = ShPerfA.perf(emptyArray<Any?>(), this, perfEntry, false, 9, emptyArray<Class<*>>(), String::class.java)
        // When model.on is set, the hook's result is returned as the string; otherwise entryPoint
        // is embedded in the default text.
        return if (model.on) model.result as String else "InShopBrowsingProps(entryPoint=$entryPoint)"
    }

    override fun equals(other: Any?): Boolean {
        val model = ShPerfA.perf(arrayOf<Any?>(other), this, perfEntry, false, 6, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (model.on) model.result as Boolean else when {
            this === other -> true
            other !is InShopBrowsingProps -> false
            entryPoint != other.entryPoint -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // The hook is asked twice, once to check that it handles the call and once for the value.
        // Without it, a null entryPoint hashes to 0.
        return if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any?>(), this, perfEntry, false, 8, emptyArray<Class<*>>(), Int::class.javaPrimitiveType)) ShPerfC.perf(emptyArray<Any?>(), this, perfEntry, false, 8, emptyArray<Class<*>>(), Int::class.javaPrimitiveType) as Int else (entryPoint?.hashCode()
                ?: 0)
    }
}
