package com.dalveren.app.react.pagetrack

import android.app.Activity
import java.util.Collections
import java.util.WeakHashMap

/** The track record of each RN page's activity, held while the activity lives. */
object PageTrackRecords {
    val records: MutableMap<Activity, RNPageTrackRecord> = Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun getRecord(activity: Activity): RNPageTrackRecord? = records[activity]
}
