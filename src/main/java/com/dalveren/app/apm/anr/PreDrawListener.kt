/*
 * Runs as a view tree pre-draw callback that, on the first pass made by any listener, posts a
 * DrawRunnable to a handler. Both methods first offer the call to the static perfEntry and return
 * its value when it takes over. A false result is counted per listener in TraceMonitor and
 * reported once the count reaches a threshold.
 */
package com.dalveren.app.apm.anr

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.app.asm.monitor.TraceMonitor
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

/**
 * The constructor values are not used by the listener itself; they are only handed on to the
 * DrawRunnable it posts.
 */
class PreDrawListener(
    private val observer: ViewTreeObserver,
    private val activity: Activity,
    private val group: ViewGroup,
    private val function: () -> Unit
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // hand the call to perfEntry when it takes it over
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 2, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(), this, perfEntry, false, 2,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        // Element 0 of the returned array says whether the call was handled, and element 1 is the
        // value; the listener goes in as an argument with a null receiver.
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(this), null, entry, true, 567142,
                arrayOf<Class<*>>(PreDrawListener::class.java), Boolean::class.javaPrimitiveType
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Boolean
            }
        }

        val result = optimizeNoFocusWindow()

        // Without a dispatch, optimizeNoFocusWindow returns true, so only a false value from its
        // dispatch path gets counted.
        if (TraceMonitor.isEnabled() && !result) {
            // trace to count
            val key = toString() + "}"
            // getOrDefault needs API 24; below it the earlier count is not read, so the entry is
            // written as 1 each time.
            var count = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TraceMonitor.counts.getOrDefault(key, 0)
            } else {
                0
            }
            TraceMonitor.counts[key] = ++count
            // With a threshold of 3, the third and each later false pass on this listener report
            // the key.
            if (count >= TraceMonitor.threshold()) {
                TraceMonitor.report(key)
            }
        }

        return result
    }

    private fun optimizeNoFocusWindow(): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 567143, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(), this, perfEntry, false, 567143,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        // posted is shared by all listeners and is not cleared here, so this method posts at most
        // once and returns true either way.
        if (!NoFocusWindowOptimizer.posted) {
            // tag as posted
            NoFocusWindowOptimizer.posted = true
            val model: AFz2aModel = ShPerfA.perf(
                arrayOf<Any?>(NoFocusWindowOptimizer), null, NoFocusWindowOptimizer.perfEntry, true, 3,
                arrayOf<Class<*>>(NoFocusWindowOptimizer::class.java), Handler::class.java
            )
            val handler = if (model.on) model.result as Handler else NoFocusWindowOptimizer.createHandler()
            handler.post(DrawRunnable(observer, this, group, activity, function))
        }
        return true
    }

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
