package com.dalveren.addon.shortcut

import android.app.Activity
import com.dalveren.addon.shortcut.proto.AddPinnedShortcutRequest

/** Home-screen shortcuts of the app's pages (GAAppShortcut). */
interface ShortcutProvider {
    fun isSupportPinnedShortcut(): Boolean

    fun isPinnedShortcutExist(shortcutId: String): Boolean

    /** True when the launcher was asked to pin the shortcut. */
    fun addPinnedShortcut(activity: Activity, request: AddPinnedShortcutRequest): Boolean
}
