package com.dalveren.luban.common.utils.context

import android.content.Context

/** The application context and environment the APM SDK was started with. */
object ContextHolder {
    @JvmStatic
    var appContext: Context? = null

    /** True on the live environment, false on others, null when the app did not say. */
    @JvmStatic
    var isLiveEnv: Boolean? = null

    @JvmStatic
    var isTestEnv: Boolean = false

    /** Whether reports go to the test receivers: not live, or the test flag when live is unset. */
    @JvmStatic
    fun useTestEnv(): Boolean = isLiveEnv?.not() ?: isTestEnv
}
