package com.dalveren.addon.widgetcheckin.impl

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalveren.addon.widgetcheckin.WidgetCheckInProvider

/** The check-in widget on the device's launcher (AppWidgetManager). */
class LauncherWidgetCheckInProvider(context: Context) : WidgetCheckInProvider {
    private val context = context.applicationContext
    private val widget = ComponentName(this.context, CheckInWidgetReceiver::class.java)
    private val manager get() = AppWidgetManager.getInstance(context)

    override fun isInstalled(): Boolean = manager?.getAppWidgetIds(widget)?.isNotEmpty() == true

    override fun isSupported(): Boolean = manager?.isRequestPinAppWidgetSupported == true

    override fun requestInstall(): Boolean = isSupported() && manager.requestPinAppWidget(widget, null, null)

    /** The launcher's home screen, where widgets are placed. */
    override fun openWidgetPage() {
        context.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
