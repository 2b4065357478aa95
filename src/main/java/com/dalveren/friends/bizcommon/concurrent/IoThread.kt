package com.dalveren.friends.bizcommon.concurrent

import java.util.concurrent.Executors

private val ioExecutor = Executors.newCachedThreadPool()

/** Runs the block on the friends SDK's I/O threads. */
fun runOnIoThread(block: () -> Unit) {
    ioExecutor.execute(block)
}
