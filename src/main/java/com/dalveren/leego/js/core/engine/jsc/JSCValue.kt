package com.dalveren.leego.js.core.engine.jsc

import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import java.util.concurrent.Executor

/** A JS object handed to native code, with the executor of the thread that may read it. */
class JSCValue(val contextId: Long, val value: Scriptable) {
    var executor: Executor? = null
        private set

    fun attachExecutor(executor: Executor) {
        this.executor = executor
    }

    /** The property {@code name}, converted to a Java value. */
    fun get(name: String): Any? = JSCContext.toJava(contextId, ScriptableObject.getProperty(value, name))

    /** The names of the object's own properties. */
    fun keys(): List<String> = value.ids.map { it.toString() }

    /** The object as JSON text; null once its context is released. */
    fun toJson(): String? {
        val scope = JSCContext.of(contextId)?.scope ?: return null
        return JSCContext.call { cx -> NativeJSON.stringify(cx, scope, value, null, null) as? String }
    }
}
