package com.dalveren.leego.js.core.engine.jsc.jni

import com.dalveren.leego.js.core.engine.base.ICallback
import com.dalveren.leego.js.core.engine.jsc.JSCContext
import com.dalveren.leego.js.core.util.HMLog
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/** The runtime functions of a context: built-ins, native functions in JS, and calls of JS functions. */
object JavaScriptRuntime {

    private class NativeFunction(private val contextId: Long, private val callback: ICallback) : BaseFunction() {
        override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? {
            val result = callback.call(*args.map { JSCContext.toJava(contextId, it) }.toTypedArray())
            return Context.javaToJS(result, scope)
        }
    }

    /** Installs the built-ins that bundles use: console. */
    @JvmStatic
    fun initWithBuildIn(identify: Long) {
        val context = JSCContext.of(identify) ?: return
        JSCContext.call {
            val console = NativeObject()
            for (level in listOf("log", "info", "warn", "error", "debug")) {
                ScriptableObject.putProperty(console, level, NativeFunction(identify) { params ->
                    HMLog.d("DREConsole", "$level ${params.joinToString(" ")}")
                    null
                })
            }
            ScriptableObject.putProperty(context.scope, "console", console)
        }
    }

    /** Makes {@code callback} callable from JS as namespace.functionName. */
    @JvmStatic
    fun injectGlobalJSFunc(identify: Long, namespace: String, functionName: String?, callback: ICallback) {
        val context = JSCContext.of(identify) ?: return
        JSCContext.call {
            var holder = ScriptableObject.getProperty(context.scope, namespace) as? Scriptable
            if (holder == null || holder === Scriptable.NOT_FOUND) {
                holder = NativeObject()
                ScriptableObject.putProperty(context.scope, namespace, holder)
            }
            ScriptableObject.putProperty(holder, functionName, NativeFunction(identify, callback))
        }
    }

    /**
     * Calls the global JS function namespace.functionName with the arguments; gives its result
     * when {@code sync} asks for it. A function that the bundle does not define is skipped.
     */
    @JvmStatic
    fun evaluateGlobalJSFunc(identify: Long, namespace: String?, functionName: String?, sync: Boolean, vararg args: Any?): Any? {
        val context = JSCContext.of(identify) ?: return null
        val result = context.guard { cx ->
            val holder = if (namespace.isNullOrEmpty()) context.scope else ScriptableObject.getProperty(context.scope, namespace)
            val function = (holder as? Scriptable)?.let { ScriptableObject.getProperty(it, functionName) }
            if (function !is Function) {
                HMLog.d("JavaScriptRuntime", "$namespace.$functionName is not defined")
                return@guard null
            }
            val jsArgs = args.map { Context.javaToJS(it, context.scope) }.toTypedArray()
            JSCContext.toJava(identify, function.call(cx, context.scope, holder as Scriptable, jsArgs))
        }
        return if (sync) result else null
    }
}
