/*
 * Builds a CacheModel from the current cursor row, reading the ID, VALUE and TYPE columns by name.
 */
package com.dalveren.seabanktracker.eventhandler.cache

import android.database.Cursor

class CacheCursorMapper {
    fun fromCursor(cursor: Cursor): CacheModel {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"))
        val data = cursor.getString(cursor.getColumnIndexOrThrow("VALUE"))
        val type = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"))
        return CacheModel(id, type, data)
    }
}
