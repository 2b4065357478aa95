/*
 * Turns home-page engine events into impression-cache upkeep and tracking calls. Visibility,
 * refresh and auto-refresh events walk the ImpressionTracker's interceptors, children's first and
 * then the tracker's own, to flush them or clear their caches. ItemCardDreReporter is sent a
 * different code for each path taken. reportEvent and reportClick read a view's component JSON and
 * send video start/end and click data to VideoPlaybackManager, DailyDiscoverTracker,
 * HomeTrackerSender and the ads trackers. Shared companion state picks each handler's path: two
 * flags fixed once at class load, tabVisible set through onAppStop, and the one-shot
 * impressionCleared; the cache methods do nothing until impressionManager is set.
 */
package com.dalveren.app.ui.home.native_home.engine.delegate

import android.util.Base64
import androidx.annotation.Keep
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.garena.android.appkit.logging.AppLogger
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.FeatureConfig
import com.dalveren.app.dre.DreFeatureManager
import com.dalveren.app.ui.home.native_home.engine.EngineJsonUtils
import com.dalveren.app.ui.home.native_home.engine.VideoPlaybackManager
import com.dalveren.app.ui.home.native_home.engine.itemcard.dre.ItemCardDreFlags
import com.dalveren.app.ui.home.native_home.engine.itemcard.dre.ItemCardDreReporter
import com.dalveren.app.ui.home.native_home.tracker.AdsClickTracker
import com.dalveren.app.ui.home.native_home.tracker.AdsTracker
import com.dalveren.app.ui.home.native_home.tracker.DailyDiscoverTracker
import com.dalveren.app.ui.home.native_home.tracker.HomeTrackerSender
import com.dalveren.impression.ImpressionTracker
import com.dalveren.impression.interceptor.ImpressionFlushInterceptor
import com.dalveren.impression.interceptor.ImpressionInterceptor
import com.dalveren.leego.eventbus.Event
import com.dalveren.leego.vaf.virtualview.Helper.VVImpressionCacheInterceptor
import com.dalveren.leego.vaf.virtualview.event.EventData
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.protocol.ads.action.TrackingOperationType
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject

/**
 * Most methods open with a ShPerf check; when it reports the call as handled, the method returns,
 * or returns the check's result, without running its own body.
 */
class LeegoUbtReporterDelegate {

    /**
     * Nullable so the cache and visibility handlers can run before a tracker is attached; while it
     * is null they only send their report codes.
     */
    @JvmField
    var impressionManager: ImpressionTracker? = null

    @JvmField
    val helper = UniqueIdHelper()

    /**
     * Needs the Event argument to carry "visible" as the string "true"; any other value, or a
     * missing key, counts as hidden.
     */
    @Keep
    fun onHomeTabVisibilityChanged(event: Event) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf(event), this, perfEntry, false, 29, arrayOf(Event::class.java), Void.TYPE)) {
            ShPerfC.perf(arrayOf(event), this, perfEntry, false, 29, arrayOf(Event::class.java), Void.TYPE)
            return
        }
        // fixCacheImpression is fixed at class load, so one process always takes the same branch
        // here.
        if (fixCacheImpression) {
            val perfEntry = perfEntry
            if (perfEntry == null || !(ShPerfB.perf(arrayOf(event), this, perfEntry, false, 31, arrayOf(Event::class.java), Void.TYPE)[0] as Boolean)) {
                // While onAppStop has marked the app as stopped, the event is dropped: the
                // tracker's visibility is left as it was and only code 115 is sent.
                if (!tabVisible) {
                    ItemCardDreReporter.instance.report(115.0)
                    return
                }
                // impressionCleared is a companion field, so this full clear runs at most once per
                // process, on the first visibility event after the tab is marked visible.
                if (!impressionCleared && itemCardFixEnabled) {
                    clearImpressionCaches()
                    impressionCleared = true
                }
                // The tracker learns the new visibility before any cache is cleared on the hidden
                // path, so a flush still runs with the tracker's state already updated.
                impressionManager?.onVisibilityChanged(event.args.getOrDefault("visible", null) == "true")
                // Hiding clears every cache and sends 113; showing sends no code.
                if (event.args.getOrDefault("visible", null) != "true") {
                    clearImpressionCaches()
                    ItemCardDreReporter.instance.report(113.0)
                    return
                }
                return
            }
            return
        }
        // Without the fix flag the order is reversed: caches are emptied before the tracker is
        // told the tab is visible, and nothing is cleared on hide.
        if (ShPerfA.perf(arrayOf(event), this, perfEntry, false, 30, arrayOf(Event::class.java), Void.TYPE).on) {
            return
        }
        if (event.args.getOrDefault("visible", null) == "true") {
            clearImpressionCaches()
        }
        impressionManager?.onVisibilityChanged(event.args.getOrDefault("visible", null) == "true")
    }

    /**
     * Runs every interceptor's own action: flushing ones are flushed and cache ones lose their
     * whole cache. An object of both types gets both.
     */
    fun clearImpressionCaches() {
        if (ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 21, arrayOf<Class<*>>(), Void.TYPE).on) {
            return
        }
        val tracker = impressionManager
        if (tracker != null) {
            // Children's interceptors are gathered first, so they are flushed or cleared before
            // the tracker's own.
            val arrayList = mutableListOf<ImpressionInterceptor>()
            for (processor in tracker.children) {
                arrayList.addAll(processor.interceptors.filterIsInstance<ImpressionInterceptor>())
            }
            arrayList.addAll(tracker.interceptors.filterIsInstance<ImpressionInterceptor>())
            for (interceptor in arrayList) {
                if (interceptor is ImpressionFlushInterceptor) {
                    interceptor.flush()
                }
                if (interceptor is VVImpressionCacheInterceptor) {
                    interceptor.clearImpressionCache()
                }
            }
        }
    }

    /**
     * Sends code 112 after either kind of clearing unless the outer ShPerf check handles the call;
     * if only the inner check handles the selective clearing, 112 is still sent.
     */
    @Keep
    fun onHomeTabRefreshTriggered(event: Event) {
        val perfEntry = perfEntry
        if (perfEntry == null || !(ShPerfB.perf(arrayOf(event), this, perfEntry, false, 28, arrayOf(Event::class.java), Void.TYPE)[0] as Boolean)) {
            // The selective path needs both flags. Otherwise it falls back to a full
            // clearImpressionCaches.
            if (fixCacheImpression && itemCardFixEnabled) {
                val perfEntry2 = LeegoUbtReporterDelegate.perfEntry
                if (perfEntry2 == null || !(ShPerfB.perf(arrayOf<Any>(), this, perfEntry2, false, 22, arrayOf<Class<*>>(), Void.TYPE)[0] as Boolean)) {
                    val tracker = impressionManager
                    if (tracker != null) {
                        val arrayList = mutableListOf<ImpressionInterceptor>()
                        for (processor in tracker.children) {
                            arrayList.addAll(processor.interceptors.filterIsInstance<ImpressionInterceptor>())
                        }
                        arrayList.addAll(tracker.interceptors.filterIsInstance<ImpressionInterceptor>())
                        // Every flushing interceptor is flushed. A cache interceptor holding at
                        // least one "dd." key is trimmed in place, and any other cache interceptor
                        // is emptied.
                        for (interceptor in arrayList) {
                            if (interceptor is ImpressionFlushInterceptor) {
                                interceptor.flush()
                            }
                            if (interceptor is VVImpressionCacheInterceptor) {
                                // Example: a cache of ["dd.1", "home.2"] is trimmed to ["dd.1"],
                                // while ["home.2"] alone is cleared through the call below.
                                if (hasDdCacheKey(interceptor)) {
                                    // Keep only the "dd." entries of this cache
                                    val iterator = interceptor.cacheList.iterator()
                                    while (iterator.hasNext()) {
                                        val key = iterator.next()
                                        if (!key.startsWith("dd.")) {
                                            try {
                                                interceptor.cacheList.remove(key)
                                            } catch (e: Exception) {
                                                AppLogger.logError(e)
                                            }
                                        }
                                    }
                                    continue
                                }
                                interceptor.clearImpressionCache()
                            }
                        }
                    }
                }
            } else {
                clearImpressionCaches()
            }
            ItemCardDreReporter.instance.report(112.0)
        }
    }

    /**
     * Unlike the tab refresh, this clears only caches that hold a "dd." key and flushes nothing;
     * all other interceptors are left alone.
     */
    @Keep
    fun onDDAutoRefreshTriggered(event: Event) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf(event), this, perfEntry, false, 26, arrayOf(Event::class.java), Void.TYPE)) {
            ShPerfC.perf(arrayOf(event), this, perfEntry, false, 26, arrayOf(Event::class.java), Void.TYPE)
            return
        }
        // The inner check stands in only for the clearing, so code 111 below is still sent when it
        // handles the call.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 20, arrayOf<Class<*>>(), Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 20, arrayOf<Class<*>>(), Void.TYPE)
        } else {
            val tracker = impressionManager
            if (tracker != null) {
                val arrayList = mutableListOf<ImpressionInterceptor>()
                for (processor in tracker.children) {
                    arrayList.addAll(processor.interceptors.filterIsInstance<ImpressionInterceptor>())
                }
                arrayList.addAll(tracker.interceptors.filterIsInstance<ImpressionInterceptor>())
                for (interceptor in arrayList) {
                    // A matching cache is emptied in full, its non-"dd." entries included.
                    if (interceptor is VVImpressionCacheInterceptor && hasDdCacheKey(interceptor)) {
                        interceptor.clearImpressionCache()
                    }
                }
            }
        }
        ItemCardDreReporter.instance.report(111.0)
    }

    /**
     * Returns -1 when componentData is not a JSONObject, has no "location" key, or throws while
     * being read; a failed cast is swallowed the same way.
     */
    fun getLocation(eventData: EventData): Int {
        if (ShPerfC.checkNotNull(perfEntry)) {
            val perfEntry = perfEntry
            val parameterTypes = arrayOf(EventData::class.java)
            if (ShPerfC.on(arrayOf(eventData), this, perfEntry, false, 23, parameterTypes, Int::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf(eventData), this, perfEntry, false, 23, arrayOf(EventData::class.java), Int::class.javaPrimitiveType) as Int
            }
        }
        var location = -1
        try {
            location = (eventData.mVB.viewCache.componentData as JSONObject).optInt("location", -1)
        } catch (unused: Exception) {
        }
        return location
    }

    /**
     * True as soon as any cache key starts with "dd."; an empty cache gives false.
     */
    fun hasDdCacheKey(interceptor: VVImpressionCacheInterceptor): Boolean {
        val perf = ShPerfA.perf(arrayOf(interceptor), this, perfEntry, false, 24, arrayOf(VVImpressionCacheInterceptor::class.java), Boolean::class.javaPrimitiveType)
        if (perf.on) {
            return perf.result as Boolean
        }
        return interceptor.cacheList.any { it.startsWith("dd.") }
    }

    /**
     * A component with an "internal_id" goes to reportVideoPlayback and never reaches the boundary
     * tracker. If reading that id throws, the event drops through to the ubtOperationData path.
     */
    fun reportEvent(eventType: Int, eventData: EventData) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(eventType, eventData), this, perfEntry, false, 32, arrayOf(Int::class.javaPrimitiveType!!, EventData::class.java), Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any>(eventType, eventData), this, perfEntry, false, 32, arrayOf(Int::class.javaPrimitiveType!!, EventData::class.java), Void.TYPE)
            return
        }
        try {
            val ubtOperationData = eventData.mVB.ubtOperationData
            val location = getLocation(eventData)
            try {
                val internalId = (eventData.mVB.viewCache.componentData as JSONObject).optLong("internal_id", -1L)
                val id = eventData.mVB.id
                if (internalId != -1L) {
                    reportVideoPlayback(eventType, internalId, id)
                    return
                }
            } catch (unused: Exception) {
            }
            // An empty ubtOperationData string means nothing is reported. A JSONException from
            // reportVideoBoundary is swallowed by the outer catch.
            if (ubtOperationData.length > 0) {
                reportVideoBoundary(eventType, ubtOperationData, location)
            }
        } catch (unused: Exception) {
        }
    }

    fun reportVideoPlayback(eventType: Int, internalId: Long, id: Int) {
        if (ShPerfA.perf(arrayOf<Any>(eventType, internalId, id), this, perfEntry, false, 33, arrayOf(Int::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), Void.TYPE).on) {
            return
        }
        // Only 10 (start) and 11 (end) are handled; any other type is ignored, as is a null
        // VideoPlaybackManager instance.
        when (eventType) {
            10 -> {
                val instance = VideoPlaybackManager.Companion.getInstance()
                if (instance != null) {
                    // This check runs on VideoPlaybackManager's own entry with the label
                    // "onVideoStart". If it handles the call, the dispatch below is skipped.
                    if (ShPerfC.checkNotNull(VideoPlaybackManager.perfEntry) && ShPerfC.on(arrayOf<Any>(internalId, id, "onVideoStart"), instance, VideoPlaybackManager.perfEntry, false, 26, arrayOf(Long::class.javaPrimitiveType!!, Int::class.javaObjectType, String::class.java), Boolean::class.javaPrimitiveType)) {
                        ShPerfC.perf(arrayOf<Any>(internalId, id, "onVideoStart"), instance, VideoPlaybackManager.perfEntry, false, 26, arrayOf(Long::class.javaPrimitiveType!!, Int::class.javaObjectType, String::class.java), Boolean::class.javaPrimitiveType)
                        return
                    }
                    instance.dispatchVideoEvent(internalId, "onVideoStartPlaying", id, null, null, null)
                }
            }
            11 -> {
                val instance2 = VideoPlaybackManager.Companion.getInstance()
                if (instance2 != null) {
                    if (VideoPlaybackManager.perfEntry != null) {
                        val perf = ShPerfB.perf(arrayOf<Any>(internalId, id, "onVideoEnd"), instance2, VideoPlaybackManager.perfEntry, false, 25, arrayOf(Long::class.javaPrimitiveType!!, Int::class.javaObjectType, String::class.java), Boolean::class.javaPrimitiveType)
                        if (perf[0] as Boolean) {
                            return
                        }
                    }
                    instance2.dispatchVideoEvent(internalId, "onVideoStopPlaying", id, null, null, null)
                }
            }
        }
    }

    /**
     * The payload must be a JSON string; for a start it holds a "video_start" object and for an
     * end a "video_end" object. Invalid JSON throws a JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun reportVideoBoundary(eventType: Int, jsonData: String, location: Int) {
        if (perfEntry != null && ShPerfB.perf(arrayOf<Any>(eventType, jsonData, location), this, perfEntry, false, 34, arrayOf(Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!), Void.TYPE)[0] as Boolean) {
            return
        }
        when (eventType) {
            10 -> {
                if (UniqueIdHelper.perfEntry == null || !(ShPerfB.perf(arrayOf<Any>(jsonData, location), uniqueIdHelper, UniqueIdHelper.perfEntry, false, 10, arrayOf(String::class.java, Int::class.javaPrimitiveType!!), Void.TYPE)[0] as Boolean)) {
                    val startObject = JSONObject(jsonData).optJSONObject("video_start")
                    // A missing "video_start" object gives an empty pageSection, so nothing is
                    // sent for this start event.
                    val pageSection = startObject?.optString("pageSection") ?: ""
                    if (pageSection == "daily_discover") {
                        // The non-null assertion holds because a "daily_discover" pageSection can
                        // only come from a present object. Example: targetType "campaign" goes to
                        // reportVideoCardStart, "item" to reportItemVideoStart.
                        if ("video" == startObject!!.optString("targetType") || "campaign" == startObject.optString("targetType")) {
                            DailyDiscoverTracker.instance.reportVideoCardStart(jsonData, location)
                        } else {
                            DailyDiscoverTracker.instance.reportItemVideoStart(jsonData, location)
                        }
                    } else if (pageSection == "shopee_live") {
                        HomeTrackerSender.instance.trackVideoEvent(startObject)
                    }
                }
            }
            11 -> {
                // This branch checks through UniqueIdHelper's entry with uniqueIdHelper as the
                // receiver, as the start branch does.
                if (!ShPerfA.perf(arrayOf<Any>(jsonData, location), uniqueIdHelper, UniqueIdHelper.perfEntry, false, 9, arrayOf(String::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).on) {
                    val endObject = JSONObject(jsonData).optJSONObject("video_end")
                    val pageSection = endObject?.optString("pageSection") ?: ""
                    if (pageSection == "daily_discover") {
                        if ("video" == endObject!!.optString("targetType") || "campaign" == endObject.optString("targetType")) {
                            DailyDiscoverTracker.instance.reportVideoCardEnd(jsonData, location)
                        } else {
                            DailyDiscoverTracker.instance.reportItemVideoEnd(jsonData, location)
                        }
                    } else if (pageSection == "shopee_live") {
                        HomeTrackerSender.instance.trackVideoEvent(endObject)
                    } else {
                        HomeTrackerSender.instance.trackVideoEvent(JSONObject(jsonData))
                    }
                }
            }
        }
    }

    /**
     * Holds no state of its own. Apart from its entry, every field it reads or writes lives in the
     * outer companion, and uniqueIdHelper there is the instance that the video and click paths
     * use.
     */
    class UniqueIdHelper {
        fun isFixCacheImpression(): Boolean {
            val perfEntry = perfEntry
            if (perfEntry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, perfEntry, false, 4, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            return fixCacheImpression
        }

        fun isItemCardFixEnabled(): Boolean {
            if (ShPerfC.checkNotNull(perfEntry)) {
                val perfEntry = perfEntry
                val parameterTypes = arrayOf<Class<*>>()
                if (ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 5, parameterTypes, Boolean::class.javaPrimitiveType)) {
                    return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 5, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
                }
            }
            return itemCardFixEnabled
        }

        /**
         * The check receives the flag as a byte: 1 for visible, 0 for hidden.
         */
        fun setTabVisible(visible: Boolean) {
            if (perfEntry != null && ShPerfB.perf(arrayOf<Any>(if (visible) 1.toByte() else 0.toByte()), this, perfEntry, false, 7, arrayOf(Boolean::class.javaPrimitiveType!!), Void.TYPE)[0] as Boolean) {
                return
            }
            tabVisible = visible
        }

        /**
         * Hashes the device id, page, current time in milliseconds and a random number with
         * SHA-256, then Base64-encodes the digest without line breaks. The result is different on
         * almost every call, so it cannot be used to look up earlier ids.
         */
        @Throws(NoSuchAlgorithmException::class)
        fun generateUniqueId(page: String): String {
            if (ShPerfC.checkNotNull(perfEntry)) {
                val perfEntry = perfEntry
                val parameterTypes = arrayOf(String::class.java)
                if (ShPerfC.on(arrayOf(page), this, perfEntry, false, 2, parameterTypes, String::class.java)) {
                    return ShPerfC.perf(arrayOf(page), this, perfEntry, false, 2, arrayOf(String::class.java), String::class.java) as String
                }
            }
            // Math.floor returns a Double, so the input string carries values such as "123456.0",
            // taken from the range 0 to 999999.
            val floor = Math.floor(Math.random() * 1000000)
            val currentTimeMillis = System.currentTimeMillis()
            val component = ShopeeApplication.get().appComponent.deviceStore()
            val input = "${component.deviceId}-$page-$currentTimeMillis-$floor"
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val charset = Charsets.UTF_8
            val bytes = input.toByteArray(charset)
            // A 32-byte SHA-256 digest always encodes to a 44-character string.
            return Base64.encodeToString(messageDigest.digest(bytes), Base64.NO_WRAP)
        }

        companion object {
            @JvmField
            var perfEntry: IAFz3z? = null
        }
    }

    /**
     * All state below belongs to the class and is shared by every delegate instance in the
     * process.
     */
    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null

        @JvmField
        val uniqueIdHelper = UniqueIdHelper()

        /**
         * Starts false, so the fix-path visibility handler drops events until onAppStop(false) has
         * marked the tab visible.
         */
        @JvmField
        var tabVisible = false

        /**
         * Set once by the first visible event on the fix path and never reset.
         */
        @JvmField
        var impressionCleared = false

        /**
         * Assigned in the init block below; also pushed to VVImpressionCacheInterceptor so both
         * read the same value.
         */
        @JvmField
        val fixCacheImpression: Boolean

        /**
         * Read once from DreFeatureManager at class load; a change to the feature later in the
         * process has no effect here.
         */
        @JvmField
        val itemCardFixEnabled: Boolean

        /** The app went to the background: the home tab counts as hidden until it is shown again. */
        @JvmStatic
        fun onAppStop(stopped: Boolean) {
            uniqueIdHelper.setTabVisible(!stopped)
        }

        /**
         * Runs in two independent try blocks: general click tracking, then ads reporting. A
         * failure in the first is logged, and ads still run with whatever uniqueId was set before
         * it failed.
         */
        @JvmStatic
        fun reportClick(helper: LeegoUbtReporterDelegate, obj: JSONObject) {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf(helper, obj), null, perfEntry, true, 2, arrayOf(LeegoUbtReporterDelegate::class.java, JSONObject::class.java), Void.TYPE)) {
                ShPerfC.perf(arrayOf(helper, obj), null, perfEntry, true, 2, arrayOf(LeegoUbtReporterDelegate::class.java, JSONObject::class.java), Void.TYPE)
                return
            }
            val perfEntry = perfEntry
            // An empty click object is ignored entirely.
            if ((perfEntry == null || !(ShPerfB.perf(arrayOf(obj), helper, perfEntry, false, 13, arrayOf(JSONObject::class.java), Void.TYPE)[0] as Boolean)) && obj.length() > 0) {
                var uniqueId: String? = null
                try {
                    // Tab clicks skip general click tracking but can still reach the ads block.
                    if (obj.optString("targetType") != "tab") {
                        val trackData = EngineJsonUtils.copyJson(obj)
                        trackData.remove("vv_tracking_cache_key")
                        // For items, only extra.click.tracker_id survives: it is lifted to the top
                        // level and the rest of "extra" is dropped.
                        if (obj.optString("targetType") == "item") {
                            trackData.put("tracker_id", obj.optJSONObject("extra")?.optJSONObject("click")?.opt("tracker_id"))
                            trackData.remove("extra")
                        }
                        // Only the first entry of ads_info.items is tagged. uniqueId stays null
                        // when that entry is missing or empty, and that null is then written into
                        // ads_click below.
                        val firstAdsItem = obj.optJSONObject("ads_info")?.optJSONArray("items")?.optJSONObject(0)
                        if (firstAdsItem != null && firstAdsItem.length() != 0) {
                            val targetType = obj.optString("targetType")
                            // firstAdsItem is read from obj, so these puts also change the
                            // caller's object. The item is then written back at index 0 of
                            // trackData's items.
                            firstAdsItem.put("ads_operation", TrackingOperationType.CLICK.value)
                            uniqueId = uniqueIdHelper.generateUniqueId(targetType)
                            firstAdsItem.put("unique_id", uniqueId)
                            trackData.optJSONObject("ads_info")?.optJSONArray("items")?.put(0, firstAdsItem)
                        } else {
                            uniqueId = null
                        }
                        HomeTrackerSender.instance.trackClick(data = trackData)
                    }
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
                try {
                    // Falls back to the camel-case key when "ads_data" is absent
                    var adsData = obj.optJSONObject("ads_data")
                    if (adsData == null) {
                        adsData = obj.optJSONObject("adsData")
                    }
                    if (adsData != null) {
                        // A missing ads_type counts as "banner". Example: ads_type "banner" with
                        // no ads_info takes this branch, and "item_ads" or a present ads_info go
                        // to the ads_click path.
                        if (adsData.optString("ads_type", "banner") != "item_ads" && obj.optJSONObject("ads_info") == null) {
                            // Both sides of this toggle send a CLICK operation and end the method;
                            // they differ only in which AdsTracker call builds and sends it.
                            if (ShopeeApplication.get().appComponent.featureToggleManager()
                                    .isFeatureEnabled("4401f448c159f027056b88d7555e1ef5f986deab54d2738d2cd2324151cfcf80")) {
                                val adsTracker = AdsTracker.instance
                                adsTracker.reportAdsEvent(adsTracker.parseAdsData(adsData), TrackingOperationType.CLICK.value)
                                return
                            }
                            val adsTracker = AdsTracker.instance
                            adsTracker.sendTrackingRequest(adsTracker.buildTrackingRequest(adsData, TrackingOperationType.CLICK.value))
                            return
                        }
                        // The generated uniqueId is put in ads_click so it matches the id on the
                        // first ads item. AdsClickTracker then gets ads_click as JSON text, or ""
                        // when the key is absent.
                        val adsClick = adsData.optJSONObject("ads_click")
                        adsClick?.put("unique_id", uniqueId)
                        adsData.put("ads_click", adsClick)
                        AdsClickTracker.instance.reportAdsClick(adsData.optString("ads_click", "") ?: "")
                    }
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
            }
        }

        /**
         * Runs once when the class loads and reads the application's feature config. Both flags
         * are therefore fixed for the life of the process.
         */
        init {
            var fixCache = false
            // When ItemCardDreFlags enables the impression fix it takes priority; otherwise the
            // "homepage_impression_fix_app_launch" toggle, or the ShPerf check's result, decides.
            if (!ItemCardDreFlags.instance.isImpressionFixEnabled()) {
                val featureConfig = FeatureConfig.get(ShopeeApplication.get())
                val model: AFz2aModel = ShPerfA.perf(arrayOf<Any>(), featureConfig, FeatureConfig.perfEntry, false, 120, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (if (model.on) model.result as Boolean else featureConfig.isToggleOn("homepage_impression_fix_app_launch")) {
                    fixCache = true
                }
            } else {
                fixCache = true
            }
            VVImpressionCacheInterceptor.setFixCacheImpression(fixCache)
            fixCacheImpression = fixCache
            itemCardFixEnabled = DreFeatureManager.instance.isFeatureOn("fix_item_card_impression")
        }
    }
}
