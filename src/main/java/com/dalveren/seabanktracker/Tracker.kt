/*
 * Holds the one tracker instance and, when tracking is enabled, sets up the shared TrackerHolder
 * services: lifecycle callbacks, the periodic flusher's error callback, the API client's OkHttp
 * client, the config path and an expired-event cleanup two seconds later. Each service is created
 * in TrackerHolder on first use, and only while TrackerHolder.enabled is true. Once tracking is
 * disabled, every lookup gives null and the call that depends on it is skipped. initialize must
 * run before getInstance, which throws otherwise; ExpiredEventCleaner and ActivityLifecycleTracker
 * both call getInstance. submitReport hands an EventFlushTask to the scheduled executor, and
 * setHttpClient can supply an OkHttp client after construction.
 */
package com.dalveren.seabanktracker

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.dalveren.seabanktracker.callbacks.ActivityLifecycleTracker
import com.dalveren.seabanktracker.config.ConfigManager
import com.dalveren.seabanktracker.eventhandler.PeriodicFlusher
import com.dalveren.seabanktracker.interfaces.DeviceInfoProvider
import com.dalveren.seabanktracker.interfaces.SafeRunnable
import com.dalveren.seabanktracker.manager.ThreadExecutors
import com.dalveren.seabanktracker.model.SessionInfo
import com.dalveren.seabanktracker.utils.ApiClient
import com.dalveren.seabanktracker.utils.EventFlushTask
import com.dalveren.seabanktracker.utils.EventSendListener
import com.dalveren.seabanktracker.utils.ExceptionCallback
import com.dalveren.seabanktracker.utils.SharedInstance
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Instances come only from initialize, which passes null for httpClient, so in this file
 * setHttpClient is how a client reaches ApiClient.
 */
class Tracker private constructor(
    context: Context,
    private val configUrl: String?,
    @JvmField val appKey: String?,
    enabled: Boolean,
    private var httpClient:OkHttpClient?,
    @JvmField val options: ExceptionCallback?,
    @JvmField var payloadProvider: (() -> SessionInfo)? = null,
    @JvmField var callback: DeviceInfoProvider? = null
) {

    /**
     * Keeps the application context rather than the given one, so the static instance does not
     * hold an Activity.
     */
    val appContext: Context = context.applicationContext

    @JvmField var metadata: EventSendListener? = null

    /**
     * Enable networking/persistence once initialized.
     */
    init {
        // When enabled is false, init does nothing and the setup is left to the block in
        // initialize.
        if (enabled) {
            TrackerHolder.enabled = true
            if (context is Application) {
                // Unregistering first stops the shared callback object from being registered twice
                // when the constructor runs again.
                context.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                context.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }
            // Pattern used throughout: create the service if missing, then read it only if
            // enabled. The read gives null once tracking is off, so the next call is skipped.
            if (TrackerHolder.enabled && TrackerHolder.flusher == null) TrackerHolder.flusher = PeriodicFlusher()
            val flusher = if (TrackerHolder.enabled) TrackerHolder.flusher else null
            flusher?.setErrorCallback(options)

            // Copied to a local so that the mutable property can be smart-cast to non-null.
            val httpClient = this.httpClient
            if (httpClient != null) {
                if (TrackerHolder.enabled && TrackerHolder.apiClient == null) TrackerHolder.apiClient = ApiClient()
                val apiClient = if (TrackerHolder.enabled) TrackerHolder.apiClient else null
                apiClient?.setHttpClient(httpClient)
            }

            val configUrl = this.configUrl
            if (configUrl != null) {
                if (TrackerHolder.enabled && TrackerHolder.config == null) TrackerHolder.config = ConfigManager()
                val configManager = if (TrackerHolder.enabled) TrackerHolder.config else null
                configManager?.configPath = configUrl
            }

            // Clean expired logs after 2 seconds
            if (TrackerHolder.enabled && TrackerHolder.executorManager == null) TrackerHolder.executorManager = ThreadExecutors()
            val executorManager = if (TrackerHolder.enabled) TrackerHolder.executorManager else null
            val primaryExecutor = executorManager?.getScheduledExecutor()
            primaryExecutor?.schedule(SafeRunnable(ExpiredEventCleaner()), 2, TimeUnit.SECONDS)
        }
    }

    /**
     * Returns payload from the payloadProvider.
     * @Returns payload
     */
    fun getPayload(): SessionInfo? {
        // Returns null when no provider is set; otherwise it calls the provider on every request.
        return payloadProvider?.invoke()

    }

    /**
     * Submits an event flush task to the scheduled executor.
     */
    fun submitReport() {
        // The flusher must exist, which in practice means tracking is enabled, before a separate
        // EventFlushTask is submitted.
        if (TrackerHolder.enabled && TrackerHolder.flusher == null) TrackerHolder.flusher = PeriodicFlusher()
        val flusher = if (TrackerHolder.enabled) TrackerHolder.flusher else null

        flusher?.let {
            val flushTask = EventFlushTask()
            try {
                if (TrackerHolder.enabled && TrackerHolder.executorManager == null) TrackerHolder.executorManager = ThreadExecutors()
                val executorManager = if (TrackerHolder.enabled) TrackerHolder.executorManager else null
                val primaryExecutor = executorManager?.getScheduledExecutor()
                primaryExecutor?.execute(flushTask)
            } catch (ex: RejectedExecutionException) {
                // A rejected submission, or any other exception during it, is passed to
                // SharedInstance as its message and is not thrown to the caller.
                SharedInstance.instance.tryCallHost(ex.message)
            } catch (ex: Exception) {
                SharedInstance.instance.tryCallHost(ex.message)
            }
        }
    }

    /**
     * Always stores the client in the field. It is forwarded to the shared ApiClient only while
     * tracking is enabled.
     */
    fun setHttpClient(okHttpClient: OkHttpClient) {
        httpClient = okHttpClient
        if (TrackerHolder.enabled && TrackerHolder.apiClient == null) TrackerHolder.apiClient = ApiClient()
        val apiClient = if (TrackerHolder.enabled) TrackerHolder.apiClient else null
            apiClient?.setHttpClient(okHttpClient)

    }


    /**
     * Builder for [Tracker].
     */
    class Builder(val context: Context) {
        /**
         * Each field is copied into the Tracker constructor by initialize. Nothing else is read
         * from the builder.
         */
        var configUrl: String? = null
        var appKey: String? = null
        var enabled:Boolean = false
        var options: ExceptionCallback? = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField var instance: Tracker? = null

        /**
         * Throws IllegalAccessException until initialize has assigned instance.
         */
        @Synchronized
        fun getInstance(): Tracker {
            return instance ?: throw IllegalAccessException("you must call initialize first")
        }

        /**
         * A single callback object shared by every Tracker instance, so its activity count carries
         * over when initialize is called again.
         */
        private val lifecycleCallbacks = ActivityLifecycleTracker()


        /**
         * Creates the [Tracker] instance and enables the tracker if it is not enabled yet.
         * @param builder build a Tracker instance.
         */
        fun initialize(builder: Builder) {
            val context = builder.context
            val configUrl = builder.configUrl
            val appKey = builder.appKey
            val enabled = builder.enabled
            val options = builder.options
            // Replaces any earlier instance. If builder.enabled is true, the constructor's init
            // has already set TrackerHolder.enabled, so the block below is skipped.
            instance =
                Tracker(
                    context = context,
                    configUrl = configUrl,
                    appKey = appKey,
                    enabled = enabled,
                    httpClient = null,
                    options =  options
                )
            // Runs when tracking was still off after construction. It repeats the init setup using
            // the new instance's options and configUrl.
            if (!TrackerHolder.enabled) {
                TrackerHolder.enabled = true
                if (instance!!.appContext is Application) {
                    (instance!!.appContext as Application).registerActivityLifecycleCallbacks(
                        lifecycleCallbacks
                    )
                }

                if (TrackerHolder.enabled && TrackerHolder.flusher == null) TrackerHolder.flusher = PeriodicFlusher()
                val flusher = if (TrackerHolder.enabled) TrackerHolder.flusher else null
                flusher?.setErrorCallback(instance!!.options)

                instance?.httpClient?.let {
                    if (TrackerHolder.enabled && TrackerHolder.apiClient == null) TrackerHolder.apiClient = ApiClient()
                    val apiClient = if (TrackerHolder.enabled) TrackerHolder.apiClient else null
                    apiClient?.setHttpClient(it)
                }

                instance?.configUrl?.let {
                    if (TrackerHolder.enabled && TrackerHolder.config == null) TrackerHolder.config = ConfigManager()
                    val configManager = if (TrackerHolder.enabled) TrackerHolder.config else null
                    configManager?.configPath = it
                }

                // Clean expired logs after 2 seconds
                if (TrackerHolder.enabled && TrackerHolder.executorManager == null) TrackerHolder.executorManager = ThreadExecutors()
                val executorManager = if (TrackerHolder.enabled) TrackerHolder.executorManager else null
                val primaryExecutor = executorManager?.getScheduledExecutor()
                primaryExecutor?.schedule(SafeRunnable(ExpiredEventCleaner()), 2, TimeUnit.SECONDS)
            }
        }
    }
}
