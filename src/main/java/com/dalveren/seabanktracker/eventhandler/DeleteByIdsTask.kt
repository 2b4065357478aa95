/*
 * Deletes the event rows whose ID is in the given set and returns how many were removed;
 * EventStore.deleteByIds submits it as a Callable.
 */
package com.dalveren.seabanktracker.eventhandler

import android.text.TextUtils
import com.dalveren.seabanktracker.utils.SharedInstance
import java.util.concurrent.Callable

/**
 * 删除指定 ID 列表的事件记录。
 */
internal class DeleteByIdsTask(
    private val idList: Set<Long>,
    private val owner: EventStore,
) : Callable<Int?> {
    override fun call(): Int? {
        return try {
            safeCall()
        } catch (t: Throwable) {
            t.toString()
            null
        }
    }

    fun safeCall(): Int {
        if (idList.isEmpty()) return 0
        val db = owner.dbHelper.value.writableDatabase
        // The IDs become literal text, so {3, 7} gives "ID IN (3, 7)"; the empty check above
        // prevents "ID IN ()".
        val placeholders = TextUtils.join(", ", idList)
        val where = "ID IN ($placeholders)"
        val deleted = db.delete(owner.tableName, where, null)
        SharedInstance.instance.log("delete rows")
        return deleted
    }
}
