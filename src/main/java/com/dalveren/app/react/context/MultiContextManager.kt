/*
 * Acts as the multi-context provider, deciding which JS context a bundle or page runs in from a
 * remote config that is read once on first access. The plugin and version lookup maps are built
 * once, lazily, from that config, with concurrent first callers waiting on the default
 * synchronized lazy. V8 load events hand an update off to a task on the IO pool. Unknown bundles
 * and blocked pages fall back to "base".
 */
package com.dalveren.app.react.context

import androidx.annotation.Keep
import com.garena.android.appkit.logging.Logger
import com.garena.reactpush.util.LoadEvent
import com.garena.reactpush.v8.load.V8LoadEvent
import com.garena.reactpush.v8.utils.MultiContextProvider
import com.google.gson.annotations.SerializedName
import com.dalveren.app.util.TaskBuilderFactory
import com.dalveren.threadpool.ThreadPoolType

object MultiContextManager : MultiContextProvider {

    @Keep
    data class MultiContextConfig(
        @SerializedName("enable") val enable: Boolean = false,
        @SerializedName("configs") val configs: List<ContextConfig> = emptyList(),
        @SerializedName("isBridgeless") val isBridgeless: Boolean = false,
        @SerializedName("enableStopVideo") val enableStopVideo: Boolean = false,
        @SerializedName("enableStopSurface") val enableStopSurface: Boolean = false
    )

    @Keep
    data class ContextConfig(
        @SerializedName("base") val base: String = "",
        @SerializedName("plugins") val plugins: List<String> = emptyList(),
        @SerializedName("blockPage") val blockPage: List<String>? = emptyList(),
        @SerializedName("minRNVersion") val minRNVersion: String = ""
    )

    // Lazy-loaded configuration for React Native multi-context
    private val configLazy: Lazy<MultiContextConfig> = lazy(ConfigLoader())

    /**
     * Since FalseProvider returns a constant, this flag is always false and never disables
     * isRnEnabled.
     */
    private val fallbackFlagLazy: Lazy<Boolean> = lazy(FalseProvider())
    private val rnEnabledLazy: Lazy<Boolean> = lazy(RnEnabledProvider())

    private val configUpdater = ConfigUpdater()
    /**
     * A shared monitor that callers get from getLock and can synchronize on.
     */
    private val lock = Any()

    // 插件到其对应context的映射（延迟计算并同步）
    private val pluginContextMapLazy: Lazy<MutableMap<String, String>> = lazy(PluginContextMap())

    // context到其最小版本的映射（延迟计算并同步）
    private val minRnVersionMapLazy: Lazy<MutableMap<String, String>> = lazy(MinRnVersionMap())

    /**
     * A page is blocked when any record's blockPage entry starts with pageId; for example, pageId
     * "home" matches the entry "home_v2". A blocked page forces "base" whatever the edit id is.
     */
    override fun resolveContext(editId: String, pageId: String): String {
        getConfig().configs.forEach { record ->
            val blockPage = record.blockPage
            blockPage?.forEach { blockPageItem ->
                if (blockPageItem.startsWith(pageId)) {
                    return "base"
                }
            }
        }
        /**
         * Otherwise the edit id is looked up in the plugin map, which is empty while the config is
         * disabled, so the result is "base".
         */
        return getPluginContexts()[editId] ?: "base"
    }

    override fun onLoadEvent(event: LoadEvent) {
        when (event) {
            is V8LoadEvent -> {
                // The update itself runs on the IO pool
                val task = TaskBuilderFactory().newTask(ThreadPoolType.IO)
                // Only V8 events reach here; each task gets the single shared updater along with
                // the event.
                task.runnable = ConfigUpdateRunnable(configUpdater, event)
                task.start()
            }
            else -> { /* do nothing */ }
        }
    }

    /**
     * Context names are the config's bases in config order, or an empty list when the config is
     * disabled.
     */
    override fun getContexts(): List<String> = getMinRnVersions().keys.toList()

    /**
     * An unknown context gives an empty string.
     */
    override fun getMinRnVersion(version: String): String = getMinRnVersions()[version] ?: ""

    override fun getContextName(bundleId: String): String = getPluginContexts()[bundleId] ?: "base"

    fun getMinRnVersions(): MutableMap<String, String> = minRnVersionMapLazy.value

    fun getPluginContexts(): MutableMap<String, String> = pluginContextMapLazy.value

    fun isRnEnabled() = rnEnabledLazy.value

    fun getConfig(): MultiContextConfig = configLazy.value

    fun getLock() = lock

    fun getFallbackFlag(): Boolean = fallbackFlagLazy.value

    fun log(message: String) {
        Logger.debug("MultiContextManager, $message")
    }

}
