/*
 * Uploads cached tracker events as one JSON array and adjusts the send rate based on the outcome.
 * sendPending reads the upload config stored under strategyType. It then submits SendTask to the
 * cache executor and treats the result as the cached rows. It drops ids found in cachedIds and
 * trims the batch to a byte budget. The rows are parsed into a JsonArray and posted through
 * sendRequest. A failed or null response queues ReduceRateTask, a thrown exception queues
 * ReduceRateFallbackTask, and success hands the batch to sendBatch. Every shared helper comes
 * lazily from TrackerHolder and is null when it is disabled, so a disabled holder makes
 * sendPending return at once.
 */
package com.dalveren.seabanktracker.eventhandler.sender.subsender

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.dalveren.seabanktracker.Tracker
import com.dalveren.seabanktracker.TrackerHolder
import com.dalveren.seabanktracker.deviceInfo.DeviceFingerprint
import com.dalveren.seabanktracker.eventhandler.EventStore
import com.dalveren.seabanktracker.eventhandler.SendTask
import com.dalveren.seabanktracker.eventhandler.cache.CacheModel
import com.dalveren.seabanktracker.eventhandler.sender.EventSendApi
import com.dalveren.seabanktracker.eventhandler.sender.EventSender
import com.dalveren.seabanktracker.eventhandler.sender.ReduceRateFallbackTask
import com.dalveren.seabanktracker.eventhandler.sender.ReduceRateTask
import com.dalveren.seabanktracker.manager.ThreadExecutors
import com.dalveren.seabanktracker.strategy.StrategyRegistry
import com.dalveren.seabanktracker.strategy.UploadConfig
import com.dalveren.seabanktracker.utils.ApiClient
import com.dalveren.seabanktracker.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

internal class CacheEventSender :
    EventSender<JsonElement> {
    /**
     * Any row whose id is in this set is filtered out of the batch before sending.
     */
    @JvmField
    val cachedIds = HashSet<Long>()

    /**
     * Key used both for the StrategyRegistry lookup and as the type passed to SendTask.
     */
    @JvmField
    val strategyType: Int = 1

    fun getEndpoint(): String {
        return Tracker.getInstance().appKey ?: ""
    }

    /**
     * Creates the shared StrategyRegistry on first use. Returns null when TrackerHolder is
     * disabled or when the registry has nothing under strategyType.
     */
    fun getStrategy(): UploadConfig? {
        val registry: StrategyRegistry? = if (TrackerHolder.enabled) {
            if (TrackerHolder.strategy == null) {
                TrackerHolder.strategy = StrategyRegistry()
            }
            TrackerHolder.strategy
        } else {
            null
        }
        return registry?.strategies?.get(strategyType)
    }

    override fun sendPending() {
        val strategy: UploadConfig? = getStrategy()
        // Uploading is gated on gzipEnabled: a missing config or a false flag means nothing is
        // sent.
        if (strategy == null || !strategy.gzipEnabled) {
            return
        }
        val finalAppKey = getEndpoint()
        if (finalAppKey.isEmpty()) {
            return
        }
        var list: List<CacheModel> = listOf()
        // getStrategy is called afresh at each use below, so every read sees the config's current
        // fields, including changes made by the rate tasks.
        val currentStrategy: UploadConfig? = getStrategy()
        if (currentStrategy != null) {
            val barrier: EventStore? = if (TrackerHolder.enabled) {
                if (TrackerHolder.eventStore == null) {
                    TrackerHolder.eventStore = EventStore()
                }
                TrackerHolder.eventStore
            } else {
                null
            }
            // The rows are fetched on cacheExecutor with the current queueLimit, and this thread
            // blocks on future.get() until they arrive.
            val future: Future<*>? = if (barrier != null) {
                val queueLimit = getStrategy()!!.queueLimit
                val executors: ThreadExecutors? = if (TrackerHolder.enabled) {
                    if (TrackerHolder.executorManager == null) {
                        TrackerHolder.executorManager = ThreadExecutors()
                    }
                    TrackerHolder.executorManager
                } else {
                    null
                }
                // Yields null when the executor manager or its cacheExecutor is missing, which
                // leads to an empty list.
                executors?.cacheExecutor?.submit(SendTask(barrier, strategyType, queueLimit))
            } else {
                null
            }
            var listFuture: List<CacheModel>? = null
            if (future != null) {
                // An interrupted wait or a SendTask failure is reported to metadata and options.
                // It leaves listFuture null, so the run goes on with an empty list and posts
                // nothing.
                try {
                    listFuture = future.get() as List<CacheModel>?
                } catch (ie: InterruptedException) {
                    Tracker.getInstance().metadata
                        ?.onErrorSendEvents(
                            "Exception from listFuture.get(), " +
                                "Thread name: ${Thread.currentThread().name}",
                            ie, null
                        )
                    Tracker.getInstance().options?.onException(ie)
                } catch (ie: ExecutionException) {
                    Tracker.getInstance().metadata
                        ?.onErrorSendEvents(
                            "Exception from listFuture.get(), " +
                                "Thread name: ${Thread.currentThread().name}",
                            ie,
                            null
                        )
                    Tracker.getInstance().options?.onException(ie)
                }
            }
            list = listFuture ?: listOf()
            // Skip events whose ids are already cached
            val listUnique: MutableList<CacheModel> = list.toMutableList()
            listUnique.removeAll { cacheDataModel: CacheModel ->
                cachedIds.contains(
                    cacheDataModel.id
                )
            }
            // Take events until the total payload size exceeds the disk limit
            var sum = 0L
            val limitedList = mutableListOf<CacheModel>()
            for (e in listUnique) {
                val byteSize = e.data.toByteArray(charset = Charsets.UTF_8)
                sum += byteSize.size
                // The running UTF-8 byte total is compared with diskLimit, or with 1 MiB when
                // there is no config. For example, with a 1000-byte limit and rows of 400, 500 and
                // 200 bytes, the sums 400 and 900 pass and 1100 stops the loop, so two rows are
                // kept. A first row larger than the limit leaves the batch empty.
                if (sum <= (getStrategy()?.diskLimit ?: (1024 * 1024))) {
                    limitedList.add(e)
                } else {
                    break
                }
            }
            list = limitedList
        }
        // Nothing is posted when no rows survive, including when the fetch failed or no executor
        // was available.
        if (list.isNotEmpty()) {
            val array = JsonArray()
            // Each row's data is parsed into a JSON object. If JsonUtils is unavailable, the array
            // stays empty but the request is still sent.
            val barrier: JsonUtils? = if (TrackerHolder.enabled) {
                if (TrackerHolder.jsonUtils == null) {
                    TrackerHolder.jsonUtils = JsonUtils()
                }
                TrackerHolder.jsonUtils
            } else {
                null
            }
            barrier?.let { parse ->
                list.forEach { json ->
                    array.add(parse.parseJsonObject(json.data))
                }
            }

            // The start callback receives the app key as endpoint text and the exact rows about to
            // be posted.
            val metadata = Tracker.getInstance().metadata
            if (metadata != null) {
                Tracker.getInstance().metadata?.onStartSendEvents(
                    "endpoint: ${getEndpoint()}",
                    list
                )
            }
            try {
                val response: Response<ResponseBody>? = sendRequest(array)
                // A null response and a non-2xx status are both treated as failure. ReduceRateTask
                // is queued on singleExecutor: it halves queueLimit (not below maxConcurrency),
                // doubles flushThreshold (capped by uploadIntervalSeconds) and doubles the flush
                // period up to 600.
                if (response == null || !(response.isSuccessful)) {
                    val barrier1: ThreadExecutors? = if (TrackerHolder.enabled) {
                        if (TrackerHolder.executorManager == null) {
                            TrackerHolder.executorManager = ThreadExecutors()
                        }
                        TrackerHolder.executorManager
                    } else {
                        null
                    }
                    barrier1?.singleExecutor?.submit(ReduceRateTask(this))
                } else {
                    // Only a successful response passes the sent rows on to sendBatch.
                    sendBatch(list)
                }
            } catch (e: Exception) {
                // Any exception from building or executing the request queues
                // ReduceRateFallbackTask, which applies the same reductions. The error is then
                // reported together with the rows that were not confirmed as sent.
                val barrier1: ThreadExecutors? = if (TrackerHolder.enabled) {
                    if (TrackerHolder.executorManager == null) {
                        TrackerHolder.executorManager = ThreadExecutors()
                    }
                    TrackerHolder.executorManager
                } else {
                    null
                }
                barrier1?.singleExecutor?.submit(ReduceRateFallbackTask(this))
                Tracker.getInstance().metadata?.onErrorSendEvents(
                    "Exception from api.send ${getEndpoint()} " +
                        "Thread name: ${Thread.currentThread().name}",
                    e,
                    list
                )
                Tracker.getInstance().options?.onException(e)
            }
        }
    }

    /**
     * Posts the JSON to the app-key URL with the device fingerprint in the X-SPC-DF header,
     * blocking in execute(). Returns null when TrackerHolder is disabled or no Retrofit instance
     * exists. Sends an empty header value when no fingerprint is available.
     */
    @Throws(IOException::class)
    override fun sendRequest(data: JsonElement): Response<ResponseBody>? {
        val api = (if (TrackerHolder.enabled) {
            if (TrackerHolder.apiClient == null) {
                TrackerHolder.apiClient = ApiClient()
            }
            TrackerHolder.apiClient
        } else {
            null
        })?.retrofit?.create(
            EventSendApi::class.java
        )
        // toString() on a Gson JsonElement gives compact JSON text, sent with the application/json
        // media type.
        val body = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return api?.postEvents(
            getEndpoint(),
            (if (TrackerHolder.enabled) {
                if (TrackerHolder.deviceInfo == null) {
                    TrackerHolder.deviceInfo = DeviceFingerprint()
                }
                TrackerHolder.deviceInfo
            } else {
                null
            })?.getFingerprint()
                ?: "",
            body
        )?.execute()
    }
}
