package com.dalveren.leego.js.core.engine.jsc

import org.mozilla.javascript.Scriptable
import java.util.concurrent.Executor

/** A JS object handed to native code, with the executor of the thread that may read it. */
class JSCValue(val contextId: Long, val value: Scriptable) {
    var executor: Executor? = null
        private set

    fun attachExecutor(executor: Executor) {
        this.executor = executor
    }

    /** The property {@code name}, converted to a Java value. */
    fun get(name: String): Any? = JSCContext.toJava(contextId, org.mozilla.javascript.ScriptableObject.getProperty(value, name))
}
