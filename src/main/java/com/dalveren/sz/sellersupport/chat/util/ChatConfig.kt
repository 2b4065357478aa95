package com.dalveren.sz.sellersupport.chat.util

import com.dalveren.core.context.BaseContext

/** The seller-support chat's settings: the plugin context it works in. */
object ChatConfig {
    @JvmStatic
    var pluginContext: BaseContext? = null
}
