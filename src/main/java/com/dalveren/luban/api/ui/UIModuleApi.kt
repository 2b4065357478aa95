package com.dalveren.luban.api.ui

import android.content.Context

/** The APM debug UI: a panel of entries and a details view of a module's last data. */
interface UIModuleApi {
    fun getCache(name: String): Any?

    fun showApmDetails(context: Context, info: Any?)

    fun addPanelCUI(item: DebugPanelItem)
}
