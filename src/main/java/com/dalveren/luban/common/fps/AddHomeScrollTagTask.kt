package com.dalveren.luban.common.fps

import java.util.concurrent.ConcurrentHashMap

/** Tags the home page's scrolling (key and tag); FPS samples carry the tags. */
class AddHomeScrollTagTask(private val key: String, private val tag: String) : Runnable {
    override fun run() {
        tags[key] = tag
    }

    companion object {
        @JvmStatic
        val tags: MutableMap<String, String> = ConcurrentHashMap()
    }
}
