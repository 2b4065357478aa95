package com.dalveren.luban.common.fps

/** Records whether the home page is scrolling; FPS samples carry it. */
@Suppress("UNUSED_PARAMETER")
class ScrollingStatusTask(private val isScrolling: Boolean, scrollOffset: Int) : Runnable {
    override fun run() {
        scrolling = isScrolling
    }

    companion object {
        @Volatile
        @JvmStatic
        var scrolling: Boolean = false
            private set
    }
}
