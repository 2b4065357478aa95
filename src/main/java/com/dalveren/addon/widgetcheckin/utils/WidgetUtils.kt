package com.dalveren.addon.widgetcheckin.utils

import android.content.Context
import android.util.Log
import com.dalveren.addon.widgetcheckin.WidgetCacheManager
import com.dalveren.addon.widgetcheckin.impl.CheckInWidgetReceiver
import com.dalveren.core.context.CoreContext
import com.dalveren.core.datastore.DataStoreValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** Where the widget's store work runs, off the main thread. */
object WidgetCoroutineScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** The one widget job that runs at a time (install, update or login change). */
object WidgetJobHolder {
    @Volatile
    var job: Job? = null
}

object WidgetLogger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}

/** Redraws the placed check-in widgets from their store. */
object WidgetUpdater {
    fun refreshWidget(context: Context, baseContext: CoreContext?, force: Boolean) {
        CheckInWidgetReceiver.refresh(context.applicationContext)
    }
}

/** Keeps whether the user checked in today and whether the widget is placed. */
internal suspend fun updateWidgetState(isCheckinToday: Boolean, isWidgetInstalled: Boolean) {
    WidgetCacheManager.dataStore?.let { store ->
        store.put("isCheckinToday", DataStoreValue(isCheckinToday))
        store.put("isWidgetInstalled", DataStoreValue(isWidgetInstalled))
    }
}
