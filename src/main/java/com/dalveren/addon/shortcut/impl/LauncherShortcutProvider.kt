package com.dalveren.addon.shortcut.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.dalveren.addon.shortcut.ShortcutProvider
import com.dalveren.addon.shortcut.proto.AddPinnedShortcutRequest

/** Pins shortcuts with the launcher; each opens its link in this app. */
class LauncherShortcutProvider(context: Context) : ShortcutProvider {
    private val context = context.applicationContext

    override fun isSupportPinnedShortcut(): Boolean =
        ShortcutManagerCompat.isRequestPinShortcutSupported(context)

    override fun isPinnedShortcutExist(shortcutId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == shortcutId }
    }

    override fun addPinnedShortcut(activity: Activity, request: AddPinnedShortcutRequest): Boolean {
        val id = request.id
        val url = request.url
        require(!id.isNullOrEmpty() && !url.isNullOrEmpty()) { "id and url are required" }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(activity.packageName)
        val icon = activity.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
        val shortcut = ShortcutInfoCompat.Builder(activity, id)
            .setShortLabel(request.label?.takeIf { it.isNotEmpty() } ?: id)
            .setIntent(intent)
            .setIcon(IconCompat.createWithResource(activity, icon))
            .build()
        return ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
    }
}
