package com.dalveren.leego.js.core.engine.jsc

import android.content.res.AssetManager
import com.dalveren.leego.js.core.engine.JSContext
import com.dalveren.leego.js.core.engine.jsc.jni.DREException
import org.mozilla.javascript.Context
import org.mozilla.javascript.ContextFactory
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.RhinoException
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong

/**
 * A JS context on Rhino (org.mozilla:rhino), the JVM JS engine that stands for the native one here.
 * Errors thrown by scripts go to the context's exception callbacks (see DREException).
 */
class JSCContext private constructor(val executor: Executor) : JSContext {

    override val identify: Long = NEXT_ID.incrementAndGet()

    val scope: ScriptableObject = call { it.initStandardObjects() }

    init {
        call { ScriptableObject.putProperty(scope, "globalThis", scope) }
        CONTEXTS[identify] = this
    }

    override fun evaluateJavaScript(script: String?, sourceUrl: String?): Any? {
        if (script == null) return null
        return guard { cx -> toJava(identify, cx.evaluateString(scope, script, sourceUrl ?: "<eval>", 1, null)) }
    }

    override fun evaluateJavaScriptFile(assets: AssetManager?, fileName: String, sourceUrl: String?): Any? {
        val source = if (!fileName.contains("/")) {
            checkNotNull(assets) { "no assets to read $fileName from" }.open(fileName).use { it.readBytes() }
        } else {
            File(fileName).readBytes()
        }
        return evaluateJavaScript(String(source, Charsets.UTF_8), sourceUrl ?: fileName)
    }

    override fun evaluateJavaScriptBinary(bytes: ByteArray, scriptId: String): Any? =
        evaluateJavaScript(String(bytes, Charsets.UTF_8), scriptId)

    override fun release() {
        CONTEXTS.remove(identify)
    }

    /** Runs a script step; a JS error goes to the exception callbacks and gives null. */
    fun guard(block: (Context) -> Any?): Any? = try {
        call(block)
    } catch (e: RhinoException) {
        DREException.report(identify, e)
        null
    }

    companion object {
        private val NEXT_ID = AtomicLong()
        private val CONTEXTS = ConcurrentHashMap<Long, JSCContext>()

        @JvmStatic
        fun create(executor: Executor): JSCContext = JSCContext(executor)

        @JvmStatic
        fun of(identify: Long): JSCContext? = CONTEXTS[identify]

        fun <T> call(block: (Context) -> T): T {
            val cx = ContextFactory.getGlobal().enterContext()
            try {
                cx.optimizationLevel = -1
                cx.languageVersion = Context.VERSION_ES6
                return block(cx)
            } finally {
                Context.exit()
            }
        }

        /** A JS value as Java: objects stay JS (JSCValue), arrays become lists, undefined null. */
        @JvmStatic
        fun toJava(contextId: Long, value: Any?): Any? = when (value) {
            null, is Undefined -> null
            is NativeArray -> value.toList().map { toJava(contextId, it) }
            is org.mozilla.javascript.Wrapper -> value.unwrap()
            is org.mozilla.javascript.ConsString -> value.toString()
            is NativeObject -> JSCValue(contextId, value)
            is Scriptable -> JSCValue(contextId, value)
            else -> value
        }
    }
}
