/*
 * Decides whether the React JS bundle preload should be held back, and runs a registered callback
 * when it may start. The remote experiment value is parsed lazily into a config, falling back to
 * defaults on failure. The delay decision is then computed lazily from that config, the launch
 * intent and the video tab helper. triggerPreload stops firing once a call has completed, and the
 * video tab can reach it later through a stored runnable.
 */
package com.dalveren.app.react.preload

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalveren.app.liveservice.LaunchIntentHolder
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.web.WebRegister
import com.dalveren.sz.bizcommon.mixtab.MixTabHelper
import java.util.concurrent.atomic.AtomicBoolean

object JSPreloadDelay {

    private val defaultConfig: DelayJSPreloadConfig by lazy(ConfigLoader)
    private val preloadStarted = AtomicBoolean(false)
    /**
     * Computed on the first read of shouldDelay and cached, so later intent or config changes are
     * not seen.
     */
    private val deferredShouldDelay: Boolean by lazy(ShouldDelayCheck)

    @JvmField
    var listener: Callback? = null

    fun interface Callback {
        fun onReady()
    }

    val config: DelayJSPreloadConfig
        get() {
            return defaultConfig
        }

    @Keep
    data class DelayJSPreloadConfig(
        @SerializedName("enableDeeplinkDelayJSPreload")
        val enableDeeplinkDelayJsPreload: Boolean = false,
        @SerializedName("enableVideoTabDelayJsPreload")
        val enableVideoTabDelayJsPreload: Boolean = false,
        @SerializedName("enableAsyncLog")
        val enableAsyncLog: Boolean = false,
        @SerializedName("enableMultiThreadVerifyBundle")
        val enableMultiThreadVerifyBundle: Boolean = false,
        @SerializedName("delayPreloadBundleTimeSeconds")
        val delayTimeSeconds: Long = 10L
    )

    val shouldDelay: Boolean
        get() = deferredShouldDelay

    fun triggerPreload() {
        if (preloadStarted.get()) {
            return
        }

        // With no listener the call returns without setting the flag, so a later call can still
        // fire once a listener is set.
        val preloadListener = listener
        if (preloadListener == null) {
            return
        }

        preloadListener.onReady()
        // Set only after onReady returns, so if onReady throws, the flag stays false.
        preloadStarted.set(true)
    }

    // Handed to the video tab so the delayed preload can be triggered later.
    private val preloadRunnable: Runnable = Runnable {
        triggerPreload()
    }

    private object ConfigLoader : () -> DelayJSPreloadConfig {
        override fun invoke(): DelayJSPreloadConfig {
            return try {
                val abTestingValue = RemoteConfigs.getExperimentValue("enable_react_start_opt_process", "shopee_performance-android", "")
                logDebug("abTestingValue $abTestingValue")
                // A null parse result or any thrown error gives all defaults: both delays off and
                // delayTimeSeconds 10.
                WebRegister.fromJson(abTestingValue, DelayJSPreloadConfig::class.java) ?: DelayJSPreloadConfig()
            } catch (e: Throwable) {
                DelayJSPreloadConfig()
            }
        }
    }

    private object ShouldDelayCheck : () -> Boolean {
        override fun invoke(): Boolean {
            // Short-circuit means preloadRunnable is handed to the helper only when the deeplink
            // branch is false and the video-tab flag is on; any exception means no delay.
            return try {
                (config.enableDeeplinkDelayJsPreload && isDeeplinkIntentPresent()) ||
                    (config.enableVideoTabDelayJsPreload && isVideoTabEnabled())
            } catch (e: Throwable) {
                false
            }
        }
    }

    private fun isDeeplinkIntentPresent(): Boolean =
        (LaunchIntentHolder.intent?.data) != null

    private fun isVideoTabEnabled(): Boolean {
        return MixTabHelper.delayUntilReady(preloadRunnable)
    }

    private fun logDebug(message: String) {
    }
}
