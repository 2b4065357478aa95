/*
 * Opens the tracker's private SharedPreferences lazily on first access, so Tracker must already
 * hold an app context by then.
 */
package com.dalveren.seabanktracker.utils

import android.content.Context
import android.content.SharedPreferences
import com.dalveren.seabanktracker.Tracker

internal class PrefsHolder {
    private val prefsName = "Seabank_Tracker_SharedPreferences"
    val sp: SharedPreferences by lazy {
        Tracker.getInstance().appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }
}
