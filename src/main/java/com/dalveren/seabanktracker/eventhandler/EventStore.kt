/*
 * Holds the event table name and a lazily created SQLite helper that the insert and delete tasks
 * share, and submits deletions by ID to the secondary executor.
 */
package com.dalveren.seabanktracker.eventhandler

import android.database.sqlite.SQLiteOpenHelper
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.data.EventDbHelper
import java.util.concurrent.Future

internal class EventStore {

    companion object {
        private val DbHelperFactory: Function0<SQLiteOpenHelper> = {
            EventDbHelper(Tracker.getInstance().appContext)
        }
    }

    val tableName: String = "event"

    private val columns = arrayOf(
        "ID",
        "CREATED_AT",
        "VALUE",
        "TYPE"
    )

    val dbHelper: Lazy<SQLiteOpenHelper>

    init {
        dbHelper = lazy(DbHelperFactory)
    }

    /**
     * Returns null when the tracker is disabled or no executor exists; otherwise the Future yields
     * the deleted row count, or null if deletion failed.
     */
    fun deleteByIds(idList: Set<Long>): Future<Int?>? {
        if (!TrackerHolder.enabled) return null
        return TrackerHolder.getExecutorManager()?.getSecondaryExecutor()?.submit(
            DeleteByIdsTask(idList, this)
        )
    }
}
