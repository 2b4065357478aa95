package com.dalveren.shopeetracker

import android.app.Application
import android.content.Context
import com.dalveren.shopeetracker.callbacks.TrackerLifecycleCallbacks
import com.dalveren.shopeetracker.callbacks.UbtaBlackListListener
import com.dalveren.shopeetracker.config.UbtaBlackListHandler
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.HttpClientHelper

/**
 * The app-wide tracker: it knows the app's tracking meta, watches the app's activities through
 * [TrackerLifecycleCallbacks] (the UBTA blacklist listener among them) and fetches the blacklist.
 */
class ShopeeTracker private constructor(val context: Context, val trackingMeta: TrackingMeta) {

    class TrackingMeta(val appId: Int)

    val lifecycleCallbacks = TrackerLifecycleCallbacks()

    companion object {
        @Volatile
        private var instance: ShopeeTracker? = null

        @JvmStatic
        fun getInstance(): ShopeeTracker =
            instance ?: throw IllegalStateException("ShopeeTracker.init has not run")

        @JvmStatic
        @Synchronized
        fun init(app: Application, meta: TrackingMeta): ShopeeTracker {
            instance?.takeIf { it.context === app.applicationContext }?.let { return it }
            val tracker = ShopeeTracker(app.applicationContext, meta)
            instance = tracker
            HttpClientHelper.useServerSetting()
            tracker.lifecycleCallbacks.addListener(UbtaBlackListListener())
            app.registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks)
            ExecutorsManager.getDataService().execute { UbtaBlackListHandler.request() }
            return tracker
        }
    }
}
