package com.dalveren.leego.packagemanager

import android.content.Context
import android.content.SharedPreferences
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.packagemanager.util.isAvailable
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * The highest installed version of each module, kept across starts, so that a start whose asset
 * list did not change can use the bundles on disk without reading the list again.
 */
object DRELocalAssets {

    private const val KEY_ASSETS = "local_assets"
    private const val KEY_ENV = "config_env"
    private const val KEY_UPDATE_SUCCESS = "update_success"

    val localModuleAssets = ConcurrentHashMap<String, DREAsset>()

    private val prefs: SharedPreferences?
        get() = DREAssetManager.context?.getSharedPreferences("dre_local_assets", Context.MODE_PRIVATE)

    val configEnvFlag: String?
        get() = prefs?.getString(KEY_ENV, null)

    fun init() {
        localModuleAssets.clear()
        localModuleAssets.putAll(read(prefs, KEY_ASSETS))
    }

    fun saveConfigEnvFlag(flag: String) {
        prefs?.edit()?.putString(KEY_ENV, flag)?.apply()
    }

    fun isAssetsUpdateSuccess(): Boolean = prefs?.getBoolean(KEY_UPDATE_SUCCESS, false) ?: false

    /** Keeps only the stored assets whose bundle is still installed. */
    fun loadLocalHighestAvailableAssets() {
        init()
        localModuleAssets.entries.removeIf { !it.value.isAvailable() }
    }

    /**
     * Records the result of one install: a newer installed version replaces the stored one, a
     * rolled-back version is dropped, and a failure marks the sync as not complete.
     */
    fun updateLocalHighestAssetIfNeed(
        asset: DREAsset,
        isRollback: Boolean,
        isSyncAssetComplete: Boolean,
        success: Boolean = true,
    ) {
        val current = localModuleAssets[asset.moduleName]
        if (isRollback) {
            if (current != null && current.versionCode == asset.versionCode) {
                localModuleAssets.remove(asset.moduleName)
            }
        } else if (success && (current == null || current.versionCode < asset.versionCode)) {
            localModuleAssets[asset.moduleName] = asset
        }
        val editor = prefs?.edit() ?: return
        editor.putString(KEY_ASSETS, DREAssetManager.exposedGson.toJson(localModuleAssets))
        if (!success) {
            editor.putBoolean(KEY_UPDATE_SUCCESS, false)
        } else if (isSyncAssetComplete) {
            editor.putBoolean(KEY_UPDATE_SUCCESS, true)
        }
        editor.apply()
    }

    private fun read(prefs: SharedPreferences?, key: String): Map<String, DREAsset> {
        val json = prefs?.getString(key, null) ?: return emptyMap()
        val type = object : TypeToken<Map<String, DREAsset>>() {}.type
        return DREAssetManager.exposedGson.fromJson<Map<String, DREAsset>>(json, type) ?: emptyMap()
    }

    /** The bundles installed by the debug tools, kept apart from the released ones. */
    class DRELocalAssetsDebug {
        val localModuleAssets = ConcurrentHashMap<String, DREAsset>()

        private val prefs: SharedPreferences?
            get() = DREAssetManager.context?.getSharedPreferences("dre_local_debug_assets", Context.MODE_PRIVATE)

        fun loadLocalAssets() {
            localModuleAssets.clear()
            localModuleAssets.putAll(read(prefs, KEY_ASSETS).filterValues { it.isAvailable() })
        }

        fun updateLocalAsset(asset: DREAsset, success: Boolean = true) {
            if (success) localModuleAssets[asset.moduleName] = asset else localModuleAssets.remove(asset.moduleName)
            save()
        }

        fun clearAsset(asset: DREAsset) {
            localModuleAssets.remove(asset.moduleName)
            save()
        }

        private fun save() {
            prefs?.edit()?.putString(KEY_ASSETS, DREAssetManager.exposedGson.toJson(localModuleAssets))?.apply()
        }
    }
}
