package com.dalveren.leego.render.common.perf

import java.util.concurrent.ConcurrentHashMap

/** Render timings by name, in milliseconds, as the render side reports them. */
object DreRenderPerfMgr {
    val timings = ConcurrentHashMap<String, Long>()
}
