package com.dalveren.app.safemode

import android.content.Context

object SafeModeManager {
    @JvmStatic
    fun isInSafeMode(context: Context): Boolean = SafeMode.isInSafeMode(context)
}
