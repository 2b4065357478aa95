package com.dalveren.leego.dre.base.trace

import com.dalveren.leego.dre.base.log.LogUtils
import java.util.concurrent.ConcurrentHashMap

/** Times named sections of the SDK's work and logs how long each took. */
object DRETrackRecord {

    private val starts = ConcurrentHashMap<String, Long>()

    fun start(name: String) {
        starts[name] = System.nanoTime()
    }

    fun start(name: String, extra: String) = start(name)

    /** A section of one page (or other owner), so that pages timed at once keep apart. */
    fun start(owner: Any?, name: String) = start(key(owner, name))

    fun end(name: String) {
        val begin = starts.remove(name) ?: return
        LogUtils.d("DRETrackRecord", "$name ${(System.nanoTime() - begin) / 1_000_000} ms")
    }

    fun end(owner: Any?, name: String) = end(key(owner, name))

    /** A section that took no time of its own (its work was done before), logged as such. */
    fun startEnd(owner: Any?, name: String, extra: String) {
        LogUtils.d("DRETrackRecord", "$name 0 ms (done before) $extra")
    }

    private fun key(owner: Any?, name: String) = "${System.identityHashCode(owner)}:$name"
}
