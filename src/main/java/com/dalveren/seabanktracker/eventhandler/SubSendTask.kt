/*
 * Asks the dispatcher's sender at the given index to send pending data and logs any exception; a
 * null slot does nothing.
 */
package com.dalveren.seabanktracker.eventhandler

import com.dalveren.seabanktracker.utils.SharedInstance

internal class SubSendTask(
    private val owner: EventDispatcher,
    private val index: Int
) : Runnable {
    override fun run() {
        try {
            owner.senders[index]?.sendPending()
        } catch (e: Exception) {
            SharedInstance.instance.logError(e)
        }
    }
}
