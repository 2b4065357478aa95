/*
 * Saves the widget data as JSON under "widgetCheckInData" and then records today's day of year as
 * "startedDayOfYear". Each write is skipped when the cache store does not exist yet.
 */
package com.dalveren.addon.widgetcheckin

import com.dalveren.addon.widgetcheckin.proto.react.WidgetCheckInData
import com.dalveren.core.datastore.DataStoreValue
import com.dalveren.sdk.util.JsonUtils
import java.util.Calendar

internal suspend fun saveWidgetData(widgetData: WidgetCheckInData) {
    WidgetCacheManager.dataStore?.let { store ->
        WidgetDataStorage.saveJson(
            JsonUtils.serializer.toJson(widgetData),
            store,
            "widgetCheckInData",
        )
    }
    WidgetCacheManager.dataStore?.let { store ->
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        store.put("startedDayOfYear", DataStoreValue(dayOfYear))
    }
}
