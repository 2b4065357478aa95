package com.dalveren.seabanktracker.eventhandler

import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.eventhandler.cache.CacheCursorMapper
import com.dalveren.seabanktracker.eventhandler.cache.CacheModel
import java.util.concurrent.Callable

/**
 * Reads the oldest stored events of one type, at most [limit] rows, for the next batch.
 */
internal class SendTask(
    private val owner: EventStore,
    private val type: Int,
    private val limit: Int
) : Callable<List<CacheModel>> {
    override fun call(): List<CacheModel> {
        val db = owner.dbHelper.value.readableDatabase
        val mapper = TrackerHolder.getCacheCursorMapper() ?: CacheCursorMapper()
        val list = ArrayList<CacheModel>()
        db.query(
            owner.tableName, arrayOf("ID", "VALUE", "TYPE"), "TYPE = ?", arrayOf(type.toString()),
            null, null, "ID ASC", limit.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) list.add(mapper.fromCursor(cursor))
        }
        return list
    }
}
