/*
 * Removes every event row created before the cutoff and swallows any error, so the executor thread
 * keeps running.
 */
package com.dalveren.seabanktracker.eventhandler

import com.dalveren.seabanktracker.utils.SharedInstance

/**
 * 删除创建时间早于 cutoffTime 的过期事件记录。
 */
internal class DeleteExpiredTask(
    private val owner: EventStore,
    private val cutoffTime: Long
) : Runnable {
    override fun run() {
        try {
            safeRun()
        } catch (t: Throwable) {
            t.toString()
        }
    }

    fun safeRun() {
        val db = owner.dbHelper.value.writableDatabase
        // InsertEventTask sets CREATED_AT in epoch milliseconds, so cutoffTime must be in
        // milliseconds too.
        val where = "CREATED_AT < $cutoffTime"
        db.delete(owner.tableName, where, null)
        SharedInstance.instance.log("delete expired event success!!!")
    }
}
