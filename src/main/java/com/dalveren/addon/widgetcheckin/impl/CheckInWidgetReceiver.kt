package com.dalveren.addon.widgetcheckin.impl

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.dalveren.addon.widgetcheckin.WidgetCacheManager
import com.dalveren.addon.widgetcheckin.WidgetDataStorage
import com.dalveren.addon.widgetcheckin.isLoggedInFromCache
import com.dalveren.addon.widgetcheckin.proto.react.WidgetCheckInData
import com.dalveren.ph.R
import com.dalveren.sdk.util.JsonUtils
import kotlinx.coroutines.runBlocking

/**
 * The check-in home-screen widget: the title and text that the app's page saved, or a sign-in
 * prompt when the user is logged out; a tap opens the saved page (or the app).
 */
class CheckInWidgetReceiver : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = render(context)
        for (id in appWidgetIds) manager.updateAppWidget(id, views)
    }

    companion object {
        fun render(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.widget_check_in)
            val store = WidgetCacheManager.dataStore
            val loggedIn = runBlocking { isLoggedInFromCache() } ?: false
            val data = store?.let { WidgetDataStorage.readJson(it, "widgetCheckInData") }
                ?.let { JsonUtils.serializer.fromJson(it, WidgetCheckInData::class.java) }
            if (!loggedIn || data == null) {
                views.setTextViewText(R.id.widget_check_in_title, context.getString(R.string.widget_check_in_title))
                views.setTextViewText(R.id.widget_check_in_subtitle, context.getString(R.string.widget_check_in_login))
            } else {
                views.setTextViewText(R.id.widget_check_in_title, data.title)
                val checkedIn = store?.getBoolean("isCheckinToday") == true
                views.setTextViewText(
                    R.id.widget_check_in_subtitle,
                    if (checkedIn) context.getString(R.string.widget_check_in_done) else data.subtitle
                )
            }
            val open = data?.url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName) }
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (open != null) {
                views.setOnClickPendingIntent(
                    R.id.widget_check_in_title,
                    PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            return views
        }

        /** Redraws every placed check-in widget. */
        fun refresh(context: Context) {
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, CheckInWidgetReceiver::class.java))
            if (ids.isNotEmpty()) {
                val views = render(context)
                for (id in ids) manager.updateAppWidget(id, views)
            }
        }
    }
}
