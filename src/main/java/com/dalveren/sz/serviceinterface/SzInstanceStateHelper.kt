package com.dalveren.sz.serviceinterface

import android.app.Activity
import android.os.Bundle

/** Home restored by the system: the video SDK's saved state is too old to use after 30 minutes. */
object SzInstanceStateHelper {
    private const val MAX_AGE_MS = 30 * 60 * 1000L

    @JvmStatic
    fun needsReset(activity: Activity, savedInstanceState: Bundle): Boolean {
        val saved = savedInstanceState.getLong("recycle_timestamp", 0L)
        return saved == 0L || System.currentTimeMillis() - saved > MAX_AGE_MS
    }

    @JvmStatic
    fun restore(activity: Activity, savedInstanceState: Bundle) {
        savedInstanceState.remove(ShortVideoHelper.KEY_STATE)
    }
}
