package com.dalveren.sz.sellersupport.chat.util

import com.dalveren.core.context.BaseContext

/** Holds the seller-support plugin's context for the chat code that has no other way to it. */
object ChatContextHolder {
    @JvmStatic
    var pluginContext: BaseContext? = null
}
