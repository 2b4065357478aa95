package com.dalveren.luban.common.utils.context

/** Build facts of the host app. */
object AppEnv {
    @JvmStatic
    var isDebug: Boolean = false
}
