/*
 * Stores one serialized event as a row holding the current time in milliseconds, its type and its
 * JSON.
 */
package com.dalveren.seabanktracker.eventhandler

import android.content.ContentValues
import com.dalveren.seabanktracker.TrackerHolder

/**
 * 将一条 JSON 序列化的追踪事件写入数据库。
 */
internal class InsertEventTask(
    private val owner: EventStore,
    private val type: Int,
    private val jsonString: String
) : Runnable {
    override fun run() {
        val db = owner.dbHelper.value.writableDatabase
        if (!TrackerHolder.enabled) return
        // The row is written only when the cache cursor mapper is registered; otherwise nothing is
        // stored.
        val sink = TrackerHolder.getCacheCursorMapper()
        if (sink != null) {
            val cv = ContentValues().apply {
                put("CREATED_AT", System.currentTimeMillis())
                put("TYPE", type)
                put("VALUE", jsonString)
            }
            db.insert(owner.tableName, null, cv)
        }
    }
}
