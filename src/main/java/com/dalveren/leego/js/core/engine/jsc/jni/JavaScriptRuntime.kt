package com.dalveren.leego.js.core.engine.jsc.jni

import com.dalveren.leego.js.core.engine.base.ICallback
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.engine.jsc.JSCContext
import com.dalveren.leego.js.core.instantmodule.InstantModule
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import com.dalveren.leego.js.core.util.HMLog
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined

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

    /**
     * Binds the engine's instant modules: the one native INVOKE_INSTANT_MODULE(module, method, ...args)
     * calls InstantModuleManager.invoke, and each registered module's name is a global whose methods
     * call it, e.g. DREDialog.showPopup(pageId, params). A method whose last parameter is a
     * DREPromise answers with a JS Promise, settled on the engine's JS thread; others give their result.
     */
    @JvmStatic
    fun bindInstantModules(identify: Long, manager: InstantModuleManager) {
        val context = JSCContext.of(identify) ?: return
        JSCContext.call {
            val invoke = InvokeInstantModule(identify, manager)
            ScriptableObject.putProperty(context.scope, INVOKE_INSTANT_MODULE, invoke)
            for (name in manager.moduleNames) {
                ScriptableObject.putProperty(context.scope, name, InstantModuleObject(name, manager, invoke))
            }
        }
    }

    const val INVOKE_INSTANT_MODULE = "__invokeInstantModule"

    private class InvokeInstantModule(private val contextId: Long, private val manager: InstantModuleManager) : BaseFunction() {
        override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? {
            val module = Context.toString(args.getOrNull(0))
            val method = Context.toString(args.getOrNull(1))
            // JS numbers are doubles, the modules' number parameters too
            val params = args.drop(2).map { JSCContext.toJava(contextId, it).let { value -> if (value is Number) value.toDouble() else value } }
            val takesPromise = manager.getModule(module)?.javaClass?.methods?.any {
                it.name == method && it.parameterTypes.size == params.size + 1 && it.parameterTypes.last() == DREPromise::class.java
            } == true
            if (!takesPromise) return Context.javaToJS(invokeModule(module, method, params), scope)
            return cx.newObject(scope, "Promise", arrayOf(object : BaseFunction() {
                override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? {
                    val settle = { function: Any?, value: Any? ->
                        manager.jsExecutor.execute {
                            val context = JSCContext.of(contextId) ?: return@execute
                            context.guard { jsCx ->
                                (function as Function).call(jsCx, context.scope, context.scope, arrayOf(Context.javaToJS(value, context.scope)))
                                jsCx.processMicrotasks()
                            }
                        }
                    }
                    invokeModule(module, method, params + object : DREPromise {
                        override fun resolve(result: Any?) = settle(args[0], result)
                        override fun reject(error: Throwable?) = settle(args[1], error?.message)
                    })
                    return Undefined.instance
                }
            }))
        }

        /** A module's failure is a JS error (a rejection inside the Promise's executor). */
        private fun invokeModule(module: String, method: String, params: List<Any?>): Any? = try {
            manager.invoke(module, method, *params.toTypedArray())
        } catch (e: Exception) {
            throw Context.throwAsScriptRuntimeEx(e)
        }
    }

    /**
     * A module's global: reading one of the module's own methods (not InstantModule's or Object's) gives a
     * function that calls the native with the module's name; any other name is not found, a JS error when called.
     */
    private class InstantModuleObject(private val module: String, private val manager: InstantModuleManager, private val invoke: Function) :
        ScriptableObject() {
        override fun getClassName() = module

        override fun get(name: String, start: Scriptable): Any {
            val isMethod = manager.getModule(module)?.javaClass?.methods?.any {
                it.name == name && it.declaringClass != Any::class.java && it.declaringClass != InstantModule::class.java
            } == true
            if (!isMethod) return super.get(name, start)
            return object : BaseFunction() {
                override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? =
                    invoke.call(cx, scope, thisObj, arrayOf(module, name, *args))
            }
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
