package com.dalveren.app.infra.utils

import android.os.Build
import java.io.File

/** Signs that the device is rooted: a build signed with test keys, or an "su" binary on a system path. */
object RootDetector {
    private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su")

    @JvmStatic
    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
}
