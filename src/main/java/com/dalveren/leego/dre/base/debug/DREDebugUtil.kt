package com.dalveren.leego.dre.base.debug

import com.dalveren.leego.js.core.util.DebugUtil

/** Debug switches of the DRE SDK: verbose logs, and the debug asset manager outside public builds. */
object DREDebugUtil {
    @JvmField
    var enable: Boolean = false

    val forPublic: Boolean
        get() = DebugUtil.isForPublic()
}
