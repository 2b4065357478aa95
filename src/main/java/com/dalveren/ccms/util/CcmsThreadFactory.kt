package com.dalveren.ccms.util

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the config client's threads "<prefix>-1", "<prefix>-2", ...; an optional handler gets their crashes. */
class CcmsThreadFactory(
    private val prefix: String,
    private val handler: Thread.UncaughtExceptionHandler?,
) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread =
        Thread(r, "$prefix-${count.incrementAndGet()}").also { thread ->
            handler?.let { thread.uncaughtExceptionHandler = it }
        }
}
