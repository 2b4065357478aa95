package com.dalveren.seabanktracker.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The tracker's event cache: one "event" table of JSON rows (ID, CREATED_AT, VALUE, TYPE).
 */
class EventDbHelper(context: Context) : SQLiteOpenHelper(context, "seabank_tracker.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS event (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "CREATED_AT INTEGER NOT NULL, VALUE TEXT NOT NULL, TYPE INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS event")
        onCreate(db)
    }
}
