package com.dalveren.demoluban.portal.block

import android.os.MessageQueue

/** Blocks the main thread once, for BLOCK_MS, when its queue next goes idle; then it is removed. */
class BlockIdleHandler : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        try {
            Thread.sleep(BLOCK_MS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        return false
    }

    companion object {
        const val BLOCK_MS = 1000L
    }
}
