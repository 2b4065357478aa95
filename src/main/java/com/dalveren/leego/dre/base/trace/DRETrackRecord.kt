package com.dalveren.leego.dre.base.trace

import com.dalveren.leego.dre.base.log.LogUtils
import java.util.concurrent.ConcurrentHashMap

/** Times named sections of the SDK's work and logs how long each took. */
object DRETrackRecord {

    private val starts = ConcurrentHashMap<String, Long>()

    fun start(name: String) {
        starts[name] = System.nanoTime()
    }

    fun end(name: String) {
        val begin = starts.remove(name) ?: return
        LogUtils.d("DRETrackRecord", "$name ${(System.nanoTime() - begin) / 1_000_000} ms")
    }
}
