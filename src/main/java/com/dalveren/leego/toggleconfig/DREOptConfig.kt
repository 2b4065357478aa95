/*
 * Applies a set of rendering and thread-priority toggles to ToggleManager in two stages. Values
 * cached in MMKV from an earlier run are applied first. Then a JSON config fetched from
 * DRERuntimeSwitch is parsed into DREOptConfigData, written back under the same keys and applied
 * over the cached values, so it becomes the cache for the next start. Each cache key must be
 * spelled the same in the read and write paths. Errors in store creation, parsing and processing
 * are all swallowed.
 */
package com.dalveren.leego.toggleconfig

import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch
import com.dalveren.leego.dre.base.toggle.ToggleManager
import com.dalveren.leego.js.core.util.HMGsonUtil
import com.tencent.mmkv.MMKV

object DREOptConfig {

    /**
     * Created on first access; stays null if defaultMMKV throws, in which case every read below
     * yields false or 0 and nothing is written.
     */
    private val dataStore: MMKV? by lazy {
        try {
            MMKV.defaultMMKV()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 从本地缓存读取配置并应用到 ToggleManager
     */
    private fun getDREOptConfigData() {

        // A missing key and a missing store both give false or 0, which matches the defaults in
        // DREOptConfigData.
        ToggleManager.optDRERender = dataStore?.getBoolean(
            "opt_dre_render_toggle",
            false
        ) ?: false
        ToggleManager.threadPriorityToggle = dataStore?.getBoolean(
            "opt_dre_js_thread_priority_toggle",
            false
        ) ?: false
        ToggleManager.jsThreadPriority = dataStore?.getInt("dre_js_thread_priority", 0) ?: 0
        ToggleManager.vNodeProcessingThreadPriority = dataStore?.getInt(
            "dre_vnode_processing_thread_priority",
            0
        ) ?: 0
        ToggleManager.preCreateItemCardToggle = dataStore?.getBoolean(
            "pre_create_itemcard_template_toggle",
            false
        ) ?: false
        ToggleManager.dreOptJSDataBinding = dataStore?.getBoolean(
            "dre_opt_js_data_binding_toggle",
            false
        ) ?: false
        ToggleManager.dreNodeClipToggle = dataStore?.getBoolean(
            "dre_node_clip_toggle",
            false
        ) ?: false
        ToggleManager.dreRecyclerViewLayoutIdOptToggle = dataStore?.getBoolean(
            "dre_recycler_view_layout_id_opt",
            false
        ) ?: false
    }

    /**
     * 先应用本地缓存的配置，再读取 CCMS 配置写入缓存并更新 ToggleManager
     */
    fun startSubscribeCcms() {

        // Runs before the remote lookup, so the cached values are in effect even when the config
        // below cannot be parsed or applied.
        getDREOptConfigData()

        val configData = DRERuntimeSwitch.getConfig("opt_dre_render_lcp_toggle_config")
        try {
            // A parse exception or a null result falls back to all defaults, and those defaults
            // are then written over the cache. Gson can leave the Boolean fields null, hence the
            // ?: false below.
            val optDREConfig = try {
                HMGsonUtil.fromJson(configData, DREOptConfigData::class.java)
            } catch (e: Throwable) {
                null
            } ?: DREOptConfigData()

            // ToggleManager is updated only inside this block, so without a store the remote
            // values are neither cached nor applied.
            dataStore?.edit()?.let {

                it.putBoolean(
                    "opt_dre_render_toggle",
                    optDREConfig.optDreRenderToggle ?: false
                )
                it.putBoolean(
                    "opt_dre_js_thread_priority_toggle",
                    optDREConfig.optDreJSThreadPriorityToggle ?: false
                )
                it.putInt(
                    "dre_vnode_processing_thread_priority",
                    optDREConfig.dreVNodeProcessingThreadPriority
                )
                it.putInt(
                    "dre_js_thread_priority",
                    optDREConfig.dreJSThreadPriority
                )
                it.putBoolean(
                    "pre_create_itemcard_template_toggle",
                    optDREConfig.preCreateItemCardToggle ?: false
                )
                it.putBoolean(
                    "dre_opt_js_data_binding_toggle",
                    optDREConfig.dreOptJSDataBindingToggle ?: false
                )
                it.putBoolean(
                    "dre_node_clip_toggle",
                    optDREConfig.dreNodeClipOptToggle ?: false
                )
                it.putBoolean(
                    "dre_recycler_view_layout_id_opt",
                    optDREConfig.dreRecyclerViewLayoutIdOpt ?: false
                )
                ToggleManager.let { toggleManager ->
                    toggleManager.threadPriorityToggle =
                        optDREConfig.optDreJSThreadPriorityToggle ?: false
                    toggleManager.jsThreadPriority = optDREConfig.dreJSThreadPriority
                    toggleManager.vNodeProcessingThreadPriority =
                        optDREConfig.dreVNodeProcessingThreadPriority
                    toggleManager.optDRERender = optDREConfig.optDreRenderToggle ?: false
                    toggleManager.preCreateItemCardToggle =
                        optDREConfig.preCreateItemCardToggle ?: false
                    toggleManager.dreOptJSDataBinding =
                        optDREConfig.dreOptJSDataBindingToggle ?: false
                    toggleManager.dreNodeClipToggle =
                        optDREConfig.dreNodeClipOptToggle ?: false
                    toggleManager.dreRecyclerViewLayoutIdOptToggle =
                        optDREConfig.dreRecyclerViewLayoutIdOpt ?: false
                }

                // Ends the edit; ToggleManager already holds the new values by this point.
                it.apply()
            }
        } catch (e: Throwable) {
            // 配置处理失败时忽略
        }
    }

}
