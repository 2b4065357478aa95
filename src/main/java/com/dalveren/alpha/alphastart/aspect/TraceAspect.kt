package com.dalveren.alpha.alphastart.aspect

import android.os.Trace

/** Launch trace sections: each begin is closed by the end with the same name. */
object TraceAspect {
    private val open = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun beginSection(name: String, owner: String) {
        open[name] = (open[name] ?: 0) + 1
        Trace.beginSection(name.take(127))
    }

    @JvmStatic
    @Synchronized
    fun endSection(name: String, owner: String) {
        val count = open[name] ?: return
        if (count <= 1) open.remove(name) else open[name] = count - 1
        Trace.endSection()
    }
}
