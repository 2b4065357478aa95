/*
 * Holds one optional token. toString, equals and hashCode each first offer the call to the shared
 * static perfEntry hook and return its answer when it handles the call. Otherwise they use the
 * usual field-based result.
 */
package com.dalveren.app.react.shop

import androidx.annotation.Keep

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfC

@Keep
data class ChannelExclusiveInfo(val token: String? = null) {

    companion object {
        // Runtime patch hook; when it handles a call, its result is returned instead
        @JvmField
        var perfEntry: IAFz3z? = null
    }


    override fun toString(): String {
        // ShPerfA returns a model. When model.on is set, its result is cast to String and
        // returned; otherwise the default text is built from token.
        val model = ShPerfA.perf(emptyArray<Any?>(), this, perfEntry, false, 9, emptyArray<Class<*>>(), String::class.java)
        return if (model.on) model.result as String else "ChannelExclusiveInfo(token=$token)"
    }

    override fun equals(other: Any?): Boolean {
        val model = ShPerfA.perf(arrayOf<Any?>(other), this, perfEntry, false, 6, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (model.on) model.result as Boolean else when {
            this === other -> true
            other !is ChannelExclusiveInfo -> false
            token != other.token -> false
            else -> true
        }
    }


    override fun hashCode(): Int {
        // ShPerfC is queried twice: first whether the hook handles the call, then for the value
        // itself. Without the hook, a null token hashes to 0, keeping hashCode consistent with
        // equals.
        return if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(emptyArray<Any?>(), this, perfEntry, false, 8, emptyArray<Class<*>>(), Int::class.javaPrimitiveType)) ShPerfC.perf(emptyArray<Any?>(), this, perfEntry, false, 8, emptyArray<Class<*>>(), Int::class.javaPrimitiveType) as Int else (token?.hashCode() ?: 0)
    }
}
