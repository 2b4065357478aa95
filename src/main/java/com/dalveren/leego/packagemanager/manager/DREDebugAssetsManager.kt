/*
 * Serves bundle assets in debug mode from the in-memory map preparedAssets, which startUp fills
 * from locally stored debug assets and downloadDebug adds to. Lookups only read that map, and the
 * update, new-version and rollback checks do nothing. downloadDebug takes the first asset from
 * dreDebugAssetsProvider, downloads and unzips it, and checks its manifest. It may also add its
 * pattern.json to DREAssetManager's business pattern table. It then stores the asset in the map
 * and in localDebugAssets before reporting success. dreDebugAssetsProvider must be assigned before
 * downloadDebug runs.
 */
package com.dalveren.leego.packagemanager.manager

import android.app.Application
import com.dalveren.leego.adapter.navigateMode.DRENavigatePatternMode
import com.dalveren.leego.adapter.packagermanager.IDREAssetDataProvider
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.packagemanager.DRELocalAssets
import com.dalveren.leego.packagemanager.DownloadUtil
import com.dalveren.leego.packagemanager.FileUtils
import com.dalveren.leego.packagemanager.IDREAssetManager
import com.dalveren.leego.packagemanager.util.getDownloadRootPath
import com.dalveren.leego.packagemanager.util.getJsUnzipRootPath
import com.dalveren.leego.packagemanager.util.setAvailable
import com.dalveren.leego.packagemanager.util.DREManifestUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * bundle 包调试管理类
 */
internal class DREDebugAssetsManager : IDREAssetManager() {

    var localDebugAssets: DRELocalAssets.DRELocalAssetsDebug = DRELocalAssets.DRELocalAssetsDebug()
    /**
     * Must be set before downloadDebug is called, or the lateinit access throws.
     */
    lateinit var dreDebugAssetsProvider: IDREAssetDataProvider
    /**
     * Keyed by module name; a later download of the same module replaces the earlier entry.
     */
    var preparedAssets: ConcurrentHashMap<String, DREAsset> = ConcurrentHashMap()

    private fun loadDebugAssets() {
        localDebugAssets.loadLocalAssets()
        localDebugAssets.localModuleAssets.entries.forEach {
            // Only assets whose manifest parses are made available; the others stay unlisted.
            if (DREManifestUtil.parseConfig(it.value)) {
                preparedAssets[it.key] = it.value
            }
        }
    }

    override fun startUp(context: Application) {
        loadDebugAssets()
    }

    override fun updateLatestAssets(from: String) {
        // 不需要更新
    }

    /**
     * checkUpdate is ignored, and an unknown module name gives null.
     */
    override fun fetchAsset(moduleName: String, checkUpdate: Boolean): DREAsset? {
        return preparedAssets[moduleName]
    }

    /**
     * The callback runs at once on the calling thread with the same map lookup.
     */
    override fun fetchAsset(moduleName: String, checkUpdate: Boolean, callback: (DREAsset?) -> Unit) {
        callback(preparedAssets[moduleName])
    }

    /**
     * Always false, so debug assets never trigger an update or rollback.
     */
    override fun hasNewVersion(moduleName: String, versionCode: Int): Boolean {
        return false
    }

    override fun isRollback(moduleName: String, versionCode: Int): Boolean {
        return false
    }

    /**
     * Only entries flagged isDebug are also removed from local storage, but every entry leaves the
     * map.
     */
    fun clearDebugAsset() {
        preparedAssets.entries.forEach {
            if (it.value.isDebug) {
                localDebugAssets.clearAsset(it.value)
            }
        }
        preparedAssets.clear()
    }

    fun downloadDebug(listener: DownloadUtil.OnDownloadListener) {
        // Only the first asset the provider returns is used; a null or empty result, or a missing
        // remoteAsset, makes this return without calling the listener.
        dreDebugAssetsProvider.fetchAssets()?.firstOrNull()?.remoteAsset?.let { remoteAsset ->
            DownloadUtil.download(
                remoteAsset.url, remoteAsset.getDownloadRootPath(), "${remoteAsset.moduleName}.zip",
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(path: String) {
                        // Clears the previous unzip directory first so files from an earlier
                        // package of the same module do not mix with the new one.
                        FileUtils.deleteFile(File(remoteAsset.getJsUnzipRootPath()))
                        FileUtils.unZipDownloadAsset(remoteAsset)
                        File(remoteAsset.getJsUnzipRootPath()).createNewFile()

                        // If the manifest fails to parse, the asset is not stored and the caller
                        // gets a failure instead of success.
                        if (DREManifestUtil.parseConfig(remoteAsset)) {
                            // The pattern table is only updated when this runtime toggle is on.
                            if (DRERuntimeSwitch.isRuntimeToggleOn("dre_router_optimization_navigate_path")) {
                                // 读取包内 pattern.json，加入业务 pattern 表
                                val mode: DRENavigatePatternMode? = DREAssetManager.gson.fromJson(
                                    FileUtils.getFileContentStr(remoteAsset.getJsUnzipRootPath() + "/pattern.json"),
                                    DRENavigatePatternMode::class.java
                                )
                                if (mode != null) {
                                    // Tags the parsed pattern with the package version so entries
                                    // from different downloads can be told apart.
                                    mode.versionCode = remoteAsset.versionCode
                                    // The first pattern for a module creates its list; repeated
                                    // downloads of the same module append more entries.
                                    if (DREAssetManager.businessPatternMap[remoteAsset.moduleName] == null) {
                                        val list = ArrayList<DRENavigatePatternMode>()
                                        list.add(mode)
                                        DREAssetManager.businessPatternMap[remoteAsset.moduleName] = list
                                    } else {
                                        DREAssetManager.businessPatternMap[remoteAsset.moduleName]?.add(mode)
                                    }
                                }
                            }
                            remoteAsset.setAvailable(false)
                            preparedAssets[remoteAsset.moduleName] = remoteAsset
                            // This flag is what clearDebugAsset later checks to decide whether to
                            // delete the local copy.
                            remoteAsset.isDebug = true
                            localDebugAssets.updateLocalAsset(remoteAsset)
                            // Success is reported only after the asset is in the map, so a lookup
                            // from the listener finds it.
                            listener.onDownloadSuccess(path)
                        } else {
                            listener.onDownloadFailed(Exception("ImageManifestUtil.parseConfig failed"))
                        }
                    }

                    override fun onDownloadFailed(e: Exception?) {
                        listener.onDownloadFailed(e)
                    }

                    override fun onDownloading(progress: Int) {
                        listener.onDownloading(progress)
                    }
                }
            )
        }
    }
}
