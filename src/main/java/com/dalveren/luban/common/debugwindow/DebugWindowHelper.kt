package com.dalveren.luban.common.debugwindow

import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.common.spear.SpearRegistry

object DebugWindowHelper {
    /** The debug UI module, when one is registered. */
    @JvmStatic
    fun uiModuleApi(): UIModuleApi? = SpearRegistry.providers[UIModuleApi::class.java]?.invoke() as? UIModuleApi
}
