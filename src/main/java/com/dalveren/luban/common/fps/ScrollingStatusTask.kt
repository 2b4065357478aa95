package com.dalveren.luban.common.fps

/** Records whether the home page is scrolling, and where; FPS samples carry it. */
class ScrollingStatusTask(private val isScrolling: Boolean, private val scrollOffset: Int) : Runnable {
    override fun run() {
        scrolling = isScrolling
        offset = scrollOffset
    }

    companion object {
        @Volatile
        @JvmStatic
        var scrolling: Boolean = false
            private set

        @Volatile
        @JvmStatic
        var offset: Int = 0
            private set
    }
}
