/*
 * Holds the client's settings. ConfigBuilder carries the values given at setup, and most
 * CcmsConfig getters prefer a non-null answer from the optional CcmsCallback, falling back to the
 * builder field. The executor falls back to one cached thread pool that is shared through
 * CcmsExecutorHolder.
 */
package com.dalveren.ccms

import android.content.Context
import com.dalveren.ccms.interfaces.CcmsCallback
import com.dalveren.ccms.interfaces.CcmsTracker
import com.dalveren.ccms.util.CcmsExecutorHolder
import com.dalveren.ccms.util.CcmsThreadFactory
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CcmsConfig(@JvmField val config: ConfigBuilder) {

    class ConfigBuilder(
        context: Context,
        @JvmField val appKey: String,
        @JvmField val appName: String,
        @JvmField val appSecret: String,
        @JvmField val environment: String
    ) {
        @JvmField
        var enabled: Boolean = false
        @JvmField
        var version: String = ""
        @JvmField
        var userId: Long = 0
        @JvmField
        val platform: String = ""
        @JvmField
        val rnVersion: String = ""
        @JvmField
        var appId: String = ""
        @JvmField
        var downloadDir: String? = null
        @JvmField
        var callback: CcmsCallback? = null
        @JvmField
        var executor: Executor? = null
        @JvmField
        var tracker: CcmsTracker? = null
        @JvmField
        var tagMap: MutableMap<String, String> = mutableMapOf()
    }

    /**
     * Only the callback decides here. Without a callback, or when it returns null, the result is
     * false whatever the builder's enabled field holds.
     */
    fun isEnabled(): Boolean {
        return config?.callback?.isEnabled() ?: false
    }

    fun getTags(): Map<String, String> {
        // 优先使用回调中提供的数据
        return if (!config?.callback?.tag().isNullOrEmpty()) {
            config?.callback?.tag() ?: mutableMapOf<String, String>()
        } else {
            config.tagMap
        }
    }

    fun getUserId(): Long {
        // Any non-null value from the callback, including 0, takes precedence over the builder's
        // userId.
        return config?.callback?.userId() ?: config.userId
    }

    fun getAppId(): String {
        // 优先使用回调中提供的数据，如果回调中值空则使用初始化传入的值
        return config?.callback?.getAppId() ?: config.appId
    }

    fun getAppSecret(): String {
        // 优先使用回调中提供的数据，如果回调中值空则使用初始化传入的值
        return config?.callback?.getAppSecret() ?: config.appSecret
    }

    /**
     * With downloadDir "/sdcard/x" the result is "/sdcard/x/ccms_download". Without it, the folder
     * sits under the app's internal files directory.
     */
    fun getDownloadDir(context: Context): String {
        // 优先使用初始化传入的值
        return config.downloadDir?.let {
            return "$it${File.separator}ccms_download"
        } ?: run {
            "${context.filesDir.absolutePath}${File.separator}ccms_download"
        }
    }

    fun getExecutor(): Executor {
        // A builder-supplied executor always wins, and in that case the shared pool is never
        // created.
        return config.executor ?: run {
            // Shared pool, created on first use
            if (CcmsExecutorHolder.executor == null) {
                CcmsExecutorHolder.executor = Executors.newCachedThreadPool(CcmsThreadFactory("Ccms", null))
            }
            CcmsExecutorHolder.executor!!
        }
    }

    fun getRnVersion(): String {
        return config?.callback?.rnVersion() ?: config.rnVersion
    }

    companion object {
        @JvmField
        var inited = false
    }
}
