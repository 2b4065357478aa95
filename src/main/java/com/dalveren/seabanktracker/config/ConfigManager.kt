/*
 * Loads tracker configuration from a remote JSON or from SharedPreferences and pushes its values
 * into the shared flusher and strategy registry. A fetched body first passes through
 * mergeStrategies, which picks each nested section for the current session. applyConfig then
 * parses the result into Config and updates the flush period and the registry's strategy entry 1.
 * loadLocalConfig applies the stored copy at most once, and not after a remote success. The fields
 * fetching, lastFetchTime and fromRemote are state shared with the fetch runnable and the response
 * callback.
 */
package com.dalveren.seabanktracker.config

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.config.model.Config
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher
import com.dalveren.seabanktracker.eventhandler.sender.EventSendApi
import com.dalveren.seabanktracker.strategy.StrategyRegistry
import com.dalveren.seabanktracker.utils.JsonUtils
import com.dalveren.seabanktracker.utils.PrefsHolder
import com.dalveren.seabanktracker.utils.SharedInstance
import com.dalveren.shopeetracker.utils.HttpClientHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConfigManager {

    /**
     * Preferences key under which the merged config JSON is stored and later read back by
     * loadLocalConfig.
     */
    val configKey = "SeaBank_TRACKER_CONFIG_KEY"

    var config = Config()

    /**
     * Seconds between remote fetches; 20 * 60 = 1200 s, which the runnable multiplies by 1000 to
     * compare with milliseconds.
     */
    var refreshIntervalSec = 20 * 60
    var configPath = ""
    /**
     * Start time of the last successful fetch in milliseconds; 0 makes the next run fetch at once.
     */
    var lastFetchTime = 0L
    var fromRemote = false

    var fromLocal = false

    /**
     * Set while a request is in flight so the runnable does not start a second one; the callback
     * clears it.
     */
    var fetching = false

    /**
     * Built once on first use, with the shared serialize-nulls Gson when tracking is enabled,
     * otherwise with a fresh Gson that has the same setting.
     */
    val api: EventSendApi by lazy {
        val jsonUtils = if (TrackerHolder.enabled) {
            if (TrackerHolder.jsonUtils == null) {
                TrackerHolder.jsonUtils = JsonUtils()
            }
            TrackerHolder.jsonUtils
        } else {
            null
        }
        Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    jsonUtils?.serializeNullsGson ?: GsonBuilder().serializeNulls().create()
                )
            )
            .baseUrl("http://tracker-config.example/")
            .client(HttpClientHelper.client)
            .build()
            .create(EventSendApi::class.java)
    }

    val prefs: SharedPreferences by lazy {
        val prefsHolder = if (TrackerHolder.enabled) {
            if (TrackerHolder.prefsHolder == null) {
                TrackerHolder.prefsHolder = PrefsHolder()
            }
            TrackerHolder.prefsHolder
        } else {
            null
        }
        prefsHolder!!.sp
    }

    // Replaces each nested object with its entry for the current session, or else its "default" entry
    fun mergeStrategies(configStr: String): String {
        val parser = if (TrackerHolder.enabled) {
            if (TrackerHolder.jsonUtils == null) {
                TrackerHolder.jsonUtils = JsonUtils()
            }
            TrackerHolder.jsonUtils
        } else {
            null
        }
        // When TrackerHolder.enabled is false the parser and serializer are null, and the method
        // returns an empty string.
        var root = parser?.parseJsonObject(configStr) ?: JsonObject()

        // Takes a snapshot of the keys, so replacing values in root does not affect the iteration.
        var buIds = root.keySet().toList()
        buIds.forEach { buId ->
            val default = "default"
            // Example: with session s1, {"ubt_v4_strategy":{"default":{...},"s1":{...}}} becomes
            // {"ubt_v4_strategy":{the s1 object}}; keys holding primitives are left as they are.
            if (root.get(buId) is JsonObject) {
                var sessionId = Tracker.getInstance().getPayload()?.sessionId
                if (sessionId == null) {
                    sessionId = ""
                }
                var configElement = root.get(buId).asJsonObject.get(sessionId)
                if (configElement == null) {
                    configElement = root.get(buId).asJsonObject.get(default)
                }
                // If neither the session entry nor the default entry exists, the key is set to
                // JSON null.
                root.add(buId, configElement)
            }
        }
        val serializer = if (TrackerHolder.enabled) {
            if (TrackerHolder.jsonUtils == null) {
                TrackerHolder.jsonUtils = JsonUtils()
            }
            TrackerHolder.jsonUtils
        } else {
            null
        }
        return serializer?.serializeNullsGson?.toJson(root) ?: ""
    }

    fun applyConfig(configStr: String) {
        val jsonUtils = if (TrackerHolder.enabled) {
            if (TrackerHolder.jsonUtils == null) {
                TrackerHolder.jsonUtils = JsonUtils()
            }
            TrackerHolder.jsonUtils
        } else {
            null
        }
        // An empty string parses to null, so the current config is kept and the equality check
        // below returns early.
        val config = jsonUtils?.gson?.fromJson(
            configStr,
            Config::class.java
        ) ?: config

        // Data class equality compares every field, including the nested strategy, so an unchanged
        // config touches neither the scheduler nor the registry.
        if (this.config == config) return

        this.config = config
        //set refresh period
        config.fetchRemotePeriod?.let { refreshIntervalSec = this.config.fetchRemotePeriod!! }
        //set scheduler
        val scheduler = if (TrackerHolder.enabled) {
            if (TrackerHolder.flusher == null) {
                TrackerHolder.flusher = PeriodicFlusher()
            }
            TrackerHolder.flusher
        } else {
            null
        }
        if (scheduler != null) {
            config.globalPeriod.let {
                // The period follows the default only if it still equals the old default: period
                // 40 and default 40 with globalPeriod 60 give 60 and 60, but a period of 10 stays
                // 10 while the default becomes 60.
                if (scheduler.period == scheduler.defaultPeriod) {
                    scheduler.period = it
                }
                scheduler.defaultPeriod = it
            }
            // Restarting the schedule makes a new period take effect; this happens only when the
            // flusher is enabled.
            if (scheduler.enabled) {
                scheduler.reschedule(true)
            }
        }

        //set strategies
        config.ubtV4Strategy?.apply {
            val registry = if (TrackerHolder.enabled) {
                if (TrackerHolder.strategy == null) {
                    TrackerHolder.strategy = StrategyRegistry()
                }
                TrackerHolder.strategy
            } else {
                null
            }
            // Only the registry's entry 1 receives these values; without ubt_v4_strategy in the
            // config, nothing here changes.
            registry?.strategies?.get(1)?.apply {
                enabled = enable
                batchSize = threshold
                val uploadInterval = uploadInterval
                // Same follow-the-default rule as the flush period: a threshold still equal to the
                // previous default takes the new upload interval.
                if (flushThreshold == currentFlushThreshold) {
                    flushThreshold = uploadInterval
                }
                currentFlushThreshold = uploadInterval

                gzipEnabled = shouldUpload
                // Size limits change only when the config supplies them.
                maxDataSize?.toInt()?.let {
                    diskLimit = it
                }
                singleMaxDataSize?.toInt()?.let {
                    maxPayloadBytes = it
                }
                // The queue limit comes from global_batch_size, not from the strategy's threshold,
                // under the same follow-the-default rule.
                if (queueLimit == currentQueueLimit) {
                    queueLimit = this@ConfigManager.config.globalBatchSize
                }
                currentQueueLimit = this@ConfigManager.config.globalBatchSize
            }
        }
    }

    fun loadLocalConfig() {
        // Applies the stored copy at most once, and never after a remote config has been applied.
        if (fromRemote || fromLocal) return

        // A missing key gives an empty string, which applyConfig treats as no change.
        val configStr = prefs.getString(configKey, "") ?: ""
        try {
            applyConfig(configStr)
        } catch (e: Exception) {
            SharedInstance.d(e.message)
        } finally {
            // Set even if applying throws, so a bad stored config is not retried.
            fromLocal = true
        }
    }
}
