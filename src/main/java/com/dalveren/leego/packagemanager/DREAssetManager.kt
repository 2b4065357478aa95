/*
 * Keeps DRE asset bundles in sync and serves them on request. A single background HandlerThread
 * runs each config pass: it fetches the remote configs, records rollback versions, and merges
 * remote, local, debug and embedded assets into one list. It then downloads, unzips or re-parses
 * each asset that is not already beaten by a newer available version. Results pass through
 * doDownloadSuccess or doDownloadFailed, which mark entries in the shared waitPreparedDREAssets
 * list as prepared and tell listeners. The fetchAsset calls read that list and start background
 * downloads when it has nothing usable. startUp must run first, because work posted before the
 * handler exists is dropped.
 */
package com.dalveren.leego.packagemanager

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.adapter.navigateMode.DRENavigatePatternMode
import com.dalveren.leego.adapter.packagermanager.DREErrorManager
import com.dalveren.leego.adapter.packagermanager.IDREAssetDataProvider
import com.dalveren.leego.adapter.packagermanager.IDREAssetDownloader
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig
import com.dalveren.leego.adapter.packagermanager.model.EmbeddedDREAssetsConfig
import com.dalveren.leego.adapter.tracker.trackDownloadBegin
import com.dalveren.leego.adapter.tracker.trackInstallBegin
import com.dalveren.leego.adapter.tracker.trackInstallCreateLockFileFail
import com.dalveren.leego.adapter.tracker.trackInstallInstallPictureFaile
import com.dalveren.leego.adapter.tracker.trackInstallSuccess
import com.dalveren.leego.adapter.tracker.trackInstallUnZipFail
import com.dalveren.leego.adapter.tracker.trackKeyError
import com.dalveren.leego.dre.base.debug.DREDebugUtil
import com.dalveren.leego.dre.base.exception.ExceptionReporter
import com.dalveren.leego.dre.base.log.LogUtils
import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch
import com.dalveren.leego.packagemanager.manager.DREDebugAssetsManager
import com.dalveren.leego.packagemanager.util.DREManifestUtil
import com.dalveren.leego.packagemanager.util.downloadRootPath
import com.dalveren.leego.packagemanager.util.isAvailable
import com.dalveren.leego.packagemanager.util.jsUnzipRootPath
import com.dalveren.leego.packagemanager.util.needDownload
import com.dalveren.leego.packagemanager.util.setAvailable
import com.dalveren.leego.tools.ThreadUtils
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * 资源管理门面类：同步、准备和获取 DRE 资源，维护 ccms 资源列表。
 */
object DREAssetManager : IDREAssetManager() {

    /**
     * Used both as the log tag and as the name of the background HandlerThread.
     */
    const val TAG = "DREAssetManager"

    const val TOGGLE_KEY_RMS_REVAMP = "dre_rms_revamp"

    /**
     * Read from the runtime switch on first access and then fixed for the life of the process. It
     * selects between the two sync strategies in processConfig, mergeAllAsset,
     * processWaitPrepared, cleanOtherAsset and the listener's counting.
     */
    val RMS_REVAMP_OPT: Boolean by lazy {
        DRERuntimeSwitch.isRuntimeToggleOn(TOGGLE_KEY_RMS_REVAMP)
    }

    /**
     * Set in startUp. While it is null, processConfig fetches configs but skips merging and
     * preparing, and callbackAssetOrDownload never unzips embedded assets.
     */
    var context: Application? = null

    /**
     * A single thread, so config passes, fetch follow-ups and embedded unzips posted to it run one
     * at a time, in posting order.
     */
    private val assetConfigProcessHandlerThread = HandlerThread(TAG)

    /**
     * Stays null until startUp runs. Every call that posts through it with ?. silently does
     * nothing before that.
     */
    internal var assetConfigHandler: Handler? = null

    // 内置包数据
    private var embeddedAssets = Collections.synchronizedList(ArrayList<DREAsset>())
    /**
     * Makes loadEmbeddedConfig parse the embedded manifest at most once. The flag is set even when
     * the parse yields no config.
     */
    private var hasLoadEmbeddedConfig: Boolean = false

    val gson = Gson()

    /**
     * Gson built this way reads and writes only fields annotated with Expose.
     */
    val exposedGson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    /**
     * Holds remote assets whose config carries a rollback list. isRollback matches versions
     * against it by module-name prefix.
     */
    private val rollbackAssets: MutableList<DREAsset> = mutableListOf()

    // 可能是本地资源，也可能是线上资源
    private var waitPreparedDREAssets = CopyOnWriteArrayList<DREAsset>()

    /**
     * Keyed by module name. Each installed or locally prepared asset appends its parsed pattern,
     * tagged with its versionCode, so one module can hold entries for several versions.
     */
    var businessPatternMap = ConcurrentHashMap<String, ArrayList<DRENavigatePatternMode>>()

    // ccms 资源列表
    private var ccmsAssetList: MutableList<String> = Collections.synchronizedList(ArrayList<String>())

    /**
     * Holds assets whose download or embedded unzip has started and not yet reached
     * doDownloadSuccess or doDownloadFailed. isDownloading checks it so the same asset is not
     * fetched twice at once.
     */
    private val downloadingAssetList: MutableList<DREAsset> = Collections.synchronizedList(ArrayList<DREAsset>())

    /**
     * Must be set before a config pass runs. Without it, fetchAssets yields null configs and
     * assetConfigMd5 is null, which forces the env check to report a change.
     */
    private var assetsProvider: IDREAssetDataProvider? = null

    /**
     * If it is unset, remote downloads are skipped, yet the asset stays in downloadingAssetList
     * and its counter increment is never undone.
     */
    private var assetDownloader: IDREAssetDownloader? = null

    /**
     * Created lazily by getDebugAAssetsManager and then kept for later calls.
     */
    private var debugAAssetsManager: DREDebugAssetsManager? = null

    // 正在同步的资源数量
    var assetCounter = AtomicInteger(0)

    // 是否清理过过期资源
    private var hasCleanExpiredAsset: Boolean = false

    const val DRE_LAST_ASSET_CONFIG = "__DRE_LAST_ASSET_CONFIG__"

    /**
     * processWaitPrepared sorts the asset with this module name ahead of all others.
     */
    const val DEFAULT_BUNDLE_NAME = "searchModule"

    const val CODE_DOWNLOAD_FAIL = 1

    const val CODE_RENAME_ERROR = 2

    const val CODE_MD5_ERROR = 3

    /**
     * Reported for three kinds of failure in this file: unzip errors, manifest parse errors and
     * setAvailable errors.
     */
    const val CODE_UNZIP_ERROR = 4

    /**
     * Sent when an installed download turns out to be a rolled-back version. The listener below
     * decrements assetCounter for this code only among non-debug failures.
     */
    const val CODE_IS_ROLLBACK_ERROR = 5

    /**
     * Registered in startUp to track assetCounter, which processWaitPrepared or processConfig sets
     * to the number of assets being synced. On success, a debug asset decrements the counter and
     * updates the debug local list. With the revamp switch on, a non-debug asset decrements it and
     * passes isSyncAssetComplete when it reaches zero. For example, with three counted assets, the
     * third success brings the counter to 0 and reports completion.
     */
    private val assetUpdateListener =
        object : AssetUpdateListener {
            override fun onAssetUpdateSuccess(
                asset: DREAsset,
                updateSuccessParam: AssetUpdateListener.UpdateSuccessParam,
            ) {
                if (DREDebugUtil.enable) {
                    LogUtils.i(TAG, "onAssetUpdateSuccess, assetCounter $assetCounter,  RMS_REVAMP_OPT $RMS_REVAMP_OPT, asset prepared  ${asset.moduleName}_${asset.versionCode}, cost ${System.currentTimeMillis() - asset.timestamp}")
                }
                if (asset.isDebug) {
                    assetCounter.decrementAndGet()
                    getDebugAAssetsManager()?.localDebugAssets?.updateLocalAsset(asset)
                } else {
                    if (RMS_REVAMP_OPT) {
                        assetCounter.decrementAndGet()
                        DRELocalAssets.updateLocalHighestAssetIfNeed(
                            asset,
                            false,
                            isSyncAssetComplete = (assetCounter.get() == 0),
                        )
                    }
                }
            }

            // Debug failures decrement the counter and update the debug list with false. With the
            // revamp switch on, a non-debug rollback failure decrements the counter and passes
            // true as the second argument. Any other error code leaves the counter unchanged and
            // passes false twice, along with whether the counter is already zero.
            override fun onAssetUpdateFailed(
                asset: DREAsset,
                errorCode: Int,
                errorMessage: String,
            ) {
                if (DREDebugUtil.enable) {
                    LogUtils.i(TAG, "onAssetUpdateFailed, assetCounter $assetCounter, RMS_REVAMP_OPT $RMS_REVAMP_OPT, asset  ${asset.moduleName}_${asset.versionCode}, cost ${System.currentTimeMillis() - asset.timestamp}, errorCode $errorCode, errorMessage $errorMessage")
                }
                if (asset.isDebug) {
                    assetCounter.decrementAndGet()
                    getDebugAAssetsManager()?.localDebugAssets?.updateLocalAsset(
                        asset,
                        false,
                    )
                } else {
                    if (RMS_REVAMP_OPT) {
                        if (errorCode == CODE_IS_ROLLBACK_ERROR) {
                            assetCounter.decrementAndGet()
                            DRELocalAssets.updateLocalHighestAssetIfNeed(
                                asset,
                                true,
                                isSyncAssetComplete = (assetCounter.get() == 0),
                            )
                        } else {
                            DRELocalAssets.updateLocalHighestAssetIfNeed(
                                asset,
                                false,
                                assetCounter.get() == 0,
                                false,
                            )
                        }
                    }
                }
            }
        }

    /**
     * Sets up in a fixed order: context, local asset store, optional debug manager, listener, then
     * the worker thread. The handler check means the thread starts only once. Each call still adds
     * the listener and posts a full processConfig with expired-asset cleaning enabled, so startUp
     * returns without waiting for the sync.
     */
    override fun startUp(context: Application) {
        this.context = context
        DRELocalAssets.init()
        if (hasDebugAssetManager()) {
            getDebugAAssetsManager()?.startUp(context)
        }
        addAssetUpdateListener(assetUpdateListener)
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
            ?.logInfo("$TAG startUp ${Thread.currentThread().name}", null)
        if (assetConfigHandler == null) {
            assetConfigProcessHandlerThread.start()
            assetConfigHandler = Handler(assetConfigProcessHandlerThread.looper)
            // An exception thrown by any posted task is reported as a critical error and passed to
            // the namespace exception handler.
            assetConfigProcessHandlerThread.uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { _, e ->
                    DREErrorManager.criticalError()
                    DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
                }
        }
        assetConfigHandler?.post { processConfig() }
    }

    /**
     * Listener dispatch in this file iterates over getListeners().toList(), a snapshot, so a
     * listener may add or remove listeners from inside a callback.
     */
    fun addAssetUpdateListener(listener: AssetUpdateListener) {
        getListeners().add(listener)
    }

    fun removeAssetUpdateListener(listener: AssetUpdateListener): Boolean {
        return getListeners().remove(listener)
    }

    /**
     * Runs another config pass on the worker thread without deleting files, so cleanOtherAsset is
     * never reached from here.
     */
    override fun updateLatestAssets(from: String) {
        if (DREDebugUtil.enable) {
            LogUtils.i(TAG, "updateLatestAssets $from")
        }
        assetConfigHandler?.post {
            processConfig(shouldCleanExpire = false)
        }
    }

    /**
     * Routes embedded unzipping through the same success and failure path as a network download,
     * so embedded assets get the same manifest parsing, availability marking and listener events.
     */
    private fun doUnzipEmbeddedAsset(
        application: Application,
        asset: DREAsset,
    ) {
        LogUtils.d(TAG, "doUnzipEmbeddedAsset   ${asset.assetInfo}")
        FileUtils.unzipEmbeddedAsset(
            application,
            asset,
            object : IDREAssetDownloader.DownloadCallback {
                override fun onSuccess() {
                    doDownloadSuccess(asset)
                }

                override fun onFailed(errorCode: Int, errorMessage: String) {
                    doDownloadFailed(asset, errorCode, errorMessage)
                }
            },
        )
    }

    /**
     * Installs a finished download in stages: rollback check, unzip, manifest parse, setAvailable,
     * pattern load, prepared flag, then the success event. Each failing stage notifies failure,
     * tracks it and returns, so later stages never run. Removing the asset from
     * downloadingAssetList first lets a later fetch retry it whatever the outcome.
     */
    internal fun doDownloadSuccess(asset: DREAsset) {
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
            ?.logInfo("$TAG doDownloadSuccess ${asset.assetInfo} ", null)
        downloadingAssetList.remove(asset)
        // Checked before unzipping, so a version listed for rollback is never extracted or marked
        // available.
        if (isRollback(asset.moduleName, asset.versionCode)) {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                ?.logInfo("$TAG doDownloadSuccess shouldRollback ${asset.assetInfo}", null)
            getListeners().toList().forEach {
                it.onAssetUpdateFailed(asset, CODE_IS_ROLLBACK_ERROR, "is rollback")
            }
            return
        }
        trackInstallBegin(asset)
        if (!FileUtils.unZipDownloadAsset(asset)) {
            getListeners().toList().forEach {
                it.onAssetUpdateFailed(asset, CODE_UNZIP_ERROR, "unzip failed")
            }
            trackInstallUnZipFail(asset)
            return
        }
        // Only this failure also drops the entry from waitPreparedDREAssets. After an unzip or
        // setAvailable failure the entry stays and can be retried by callbackAssetOrDownload.
        if (!DREManifestUtil.parseConfig(asset)) {
            removePreparedDREAssets(asset)
            getListeners().toList().forEach {
                it.onAssetUpdateFailed(asset, CODE_UNZIP_ERROR, "ImageManifestUtil.parseConfig failed")
            }
            trackInstallInstallPictureFaile(asset)
            return
        }
        // fetchAsset and getPreparedDREAssets require isAvailable, so an asset that fails here is
        // never served even though it was unzipped.
        if (!asset.setAvailable()) {
            getListeners().toList().forEach {
                it.onAssetUpdateFailed(asset, CODE_UNZIP_ERROR, "setAvailable failed")
            }
            trackInstallCreateLockFileFail(asset)
            return
        }
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
            ?.logInfo("$TAG put download PreparedDREAssets ${asset.assetInfo} ", null)

        // Runs before putPreparedDREAssets, so the routing pattern is in businessPatternMap by the
        // time fetches can return this asset.
        getBundleAssetPattern(asset)

        // Flags the matching entries in the wait list, not necessarily this instance. If the asset
        // was removed from the list meanwhile, nothing becomes prepared.
        putPreparedDREAssets(asset = asset)
        getListeners().toList().forEach {
            it.onAssetUpdateSuccess(asset)
        }
        trackInstallSuccess(asset)
    }

    /**
     * Shared failure path for downloads, embedded unzips and local manifest parse errors. It
     * clears the downloading mark so the asset can be attempted again.
     */
    internal fun doDownloadFailed(
        asset: DREAsset,
        errorCode: Int,
        errorMessage: String,
    ) {
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
            ?.logInfo("$TAG doDownloadFailed $errorMessage ${asset.assetInfo}", null)
        downloadingAssetList.remove(asset)
        getListeners().toList().forEach {
            it.onAssetUpdateFailed(asset, errorCode, errorMessage)
        }
        // Embedded failures are also tracked as a key error, because the built-in package is the
        // one that ships with the app.
        if (asset.isEmbedded) {
            trackKeyError(80001, "Failed to process the built-in package $errorMessage", null, asset)
        }
    }

    fun hasDebugAssetManager(): Boolean {
        return getDebugAAssetsManager() != null
    }

    /**
     * A debug manager exists only in builds where DREDebugUtil.forPublic is false. Once created it
     * is reused, so hasDebugAssetManager reflects that flag.
     */
    internal fun getDebugAAssetsManager(): DREDebugAssetsManager? {
        if (debugAAssetsManager == null && !DREDebugUtil.forPublic) {
            debugAAssetsManager = DREDebugAssetsManager()
        }
        return debugAAssetsManager
    }

    fun setDREAssetDataProvider(provider: IDREAssetDataProvider) {
        assetsProvider = provider
    }

    fun setDREAssetDownloader(downloader: IDREAssetDownloader) {
        assetDownloader = downloader
    }

    /**
     * 运行时是否需要新版本
     */
    override fun hasNewVersion(
        moduleName: String,
        versionCode: Int,
    ): Boolean {
        // Compares the highest prepared, available version of the module with the caller's
        // version. Any difference counts, including a lower one. For example, prepared 12 with
        // caller 10 gives true, and caller 12 gives false. It returns false when nothing is
        // prepared.
        val preparedDREAssets = getPreparedDREAssets(moduleName)
        if (preparedDREAssets == null) {
            return false
        }
        return preparedDREAssets.versionCode != versionCode
    }

    /**
     * Matches by prefix of the stored module name plus membership in its rollback list. An entry
     * for module "feedA" with rollback [3, 4] makes isRollback("feed", 4) true.
     */
    override fun isRollback(
        moduleName: String,
        versionCode: Int,
    ): Boolean {
        return rollbackAssets.any { it.moduleName.startsWith(moduleName) && it.rollback?.contains(versionCode) == true }
    }

    /**
     * Asynchronous lookup. A debug asset wins when the debug manager finds one; otherwise, or when
     * it reports null, the normal prepared-asset lookup runs.
     */
    override fun fetchAsset(
        moduleName: String,
        callbackOnMain: Boolean,
        callback: (asset: DREAsset?) -> Unit,
    ) {
        if (hasDebugAssetManager()) {
            getDebugAAssetsManager()?.fetchAsset(
                moduleName,
                callbackOnMain,
            ) { debugAsset ->
                if (debugAsset != null) {
                    callback(debugAsset)
                } else {
                    doFetchAsset(moduleName, callbackOnMain, callback)
                }
            }
        } else {
            doFetchAsset(
                moduleName,
                callbackOnMain,
                callback,
            )
        }
    }

    /**
     * Synchronous lookup that returns the highest prepared, available version matching by prefix.
     * On a miss with callbackOnMain true, it posts callbackAssetOrDownload with an empty callback
     * so a download starts in the background, and it still returns null now.
     */
    override fun fetchAsset(
        moduleName: String,
        callbackOnMain: Boolean,
    ): DREAsset? {
        if (hasDebugAssetManager()) {
            val result = getDebugAAssetsManager()?.fetchAsset(moduleName)
            if (result != null) {
                return result
            }
        }
        val preparedAssets =
            waitPreparedDREAssets.filter {
                it.moduleName.startsWith(moduleName) && it.preparedCompleted && it.isAvailable
            }
        val realAsset = preparedAssets.maxByOrNull { it.versionCode }
        if (realAsset != null) {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                ?.logInfo("$TAG fetchAsset ${realAsset.assetInfo}", null)
            return realAsset
        }
        if (callbackOnMain) {
            assetConfigHandler?.post {
                callbackAssetOrDownload(moduleName) {
                }
            }
        }
        return null
    }

    /**
     * Runs on the worker thread. It first hands the caller the currently prepared asset, which may
     * be null, then looks for a newer candidate. It starts nothing when there is no candidate,
     * when the candidate is the one already prepared, when it is already available, or when it is
     * already downloading. For example, if v5 is prepared and v6 sits unavailable in the list, the
     * callback gets v5 and v6 is downloaded.
     */
    private fun callbackAssetOrDownload(
        moduleName: String,
        callbackContinuous: ((targetAsset: DREAsset?) -> Unit)?,
    ) {
        val realAsset = getPreparedDREAssets(moduleName)
        callbackContinuous?.invoke(realAsset)
        val asset =
            waitPreparedDREAssets.filter { it.moduleName.startsWith(moduleName) }.maxByOrNull { it.versionCode }
        if (asset == null || realAsset == asset || asset.isAvailable) {
            return
        }
        // Start downloading the bundle asset.
        val assetVersion = asset.versionCode
        if (isDownloading(asset)) {
            return
        }
        // Marked before the download or unzip begins, so a second fetch arriving meanwhile returns
        // at isDownloading.
        downloadingAssetList.add(asset)
        if (asset.isEmbedded) {
            // Posted again rather than run inline, so the unzip runs after the current task on the
            // same thread.
            context?.let { application ->
                assetConfigHandler?.post {
                    doUnzipEmbeddedAsset(application, asset)
                }
            }
        } else {
            assetDownloader?.download(
                asset.url,
                asset.downloadRootPath,
                asset.moduleName + ".zip",
                asset.md5,
                object : IDREAssetDownloader.DownloadCallback {
                    override fun onSuccess() {
                        doDownloadSuccess(asset)
                    }

                    override fun onFailed(errorCode: Int, errorMessage: String) {
                        doDownloadFailed(asset, errorCode, errorMessage)
                    }
                },
            )
        }
    }

    /**
     * Unlike the synchronous lookup, this filters only on preparedCompleted and then requires the
     * highest of those to be available. If the newest prepared version is unavailable, it falls
     * through to the background path even when an older available version exists.
     */
    private fun doFetchAsset(
        moduleName: String,
        callbackOnMain: Boolean,
        callback: (asset: DREAsset?) -> Unit,
    ) {
        val preparedAssets =
            waitPreparedDREAssets.filter {
                it.moduleName.startsWith(moduleName) && it.preparedCompleted
            }
        val realAsset = preparedAssets.maxByOrNull { it.versionCode }
        if (realAsset != null && realAsset.isAvailable) {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                ?.logInfo("$TAG fetchRealAsset ${realAsset.assetInfo}", null)
            callback(realAsset)
            return
        }

        // The callback receives whatever is prepared at that moment, which can be null. A download
        // started here does not call it again when it completes.
        assetConfigHandler?.post {
            // 本地没有可用资源开始获取远端。
            callbackAssetOrDownload(moduleName) { preAsset ->
                DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                    ?.logInfo("$TAG downloadBundle Asset ${realAsset?.assetInfo}", null)
                if (callbackOnMain) {
                    ThreadUtils.runOnUiThread { callback(preAsset) }
                } else {
                    callback(preAsset)
                }
            }
        }
    }

    /**
     * With the revamp switch on and an unchanged config environment, it skips the remote fetch and
     * re-prepares the highest local assets from disk. Otherwise it fetches the remote configs,
     * tells listeners, records rollbacks, merges all sources, optionally cleans stale files and
     * prepares the merged list. The non-revamp path always takes the second route.
     */
    private fun processConfig(shouldCleanExpire: Boolean = true) {
        var configs: List<DREAssetsConfig>? = null
        if (RMS_REVAMP_OPT) {
            val remoteAssetConfigMD5 = assetsProvider?.assetConfigMd5
            val appVersionCode = context?.let { getAppVersionCode(it) }
            val assetsUpdateSuccess = DRELocalAssets.isAssetsUpdateSuccess()
            // The check also stores the current environment string, so the next pass compares
            // against this one.
            if (!checkAssetConfigEnvChanged(remoteAssetConfigMD5, appVersionCode, assetsUpdateSuccess)) { // 使用本地资源列表
                DRELocalAssets.loadLocalHighestAvailableAssets()
                // 直接获取到本地最高版本的资源的回调。
                DRELocalAssets.localModuleAssets.values.toList().forEach { asset ->
                    if (waitPreparedDREAssets.any {
                            it.moduleName.startsWith(asset.moduleName) && asset.versionCode == it.versionCode
                        }
                    ) {
                        // 清单中已有本地缓存时跳过。
                    } else {
                        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                            ?.logInfo("$TAG  ${asset.assetInfo} ", null)
                        waitPreparedDREAssets.add(asset)
                    }
                }
                // The counter is set to the size of the whole wait list, including entries kept
                // from earlier passes, because each one is processed and reported again.
                assetCounter.set(0)
                waitPreparedDREAssets.forEach {
                    assetCounter.incrementAndGet()
                    processPreparedLocalAssets(it)
                }
            } else {
                // The configs fetched here are also used below for rollback handling, merging and
                // cleaning.
                configs = assetsProvider?.fetchAssets()?.toList()
                configs?.forEach { config ->
                    getListeners().toList().forEach {
                        it.onFetchRemoteConfigSuccess(config)
                    }
                }
                context?.let { application ->
                    processRollbackInConfig(configs)
                    val mergedAssets = mergeAllAsset(configs, application)
                    if (shouldCleanExpire) {
                        cleanOtherAsset(mergedAssets)
                    }
                    processWaitPrepared(mergedAssets, application)
                }
            }
        } else {
            configs = assetsProvider?.fetchAssets()?.toList()
            configs?.forEach { config ->
                getListeners().toList().forEach {
                    it.onFetchRemoteConfigSuccess(config)
                }
            }
            context?.let { application ->
                processRollbackInConfig(configs)
                val mergedAssets = mergeAllAsset(configs, application)
                if (shouldCleanExpire) {
                    cleanOtherAsset(mergedAssets)
                }
                processWaitPrepared(mergedAssets, application)
            }
        }
    }

    /**
     * For each version in a remote asset's rollback list, adds that asset to rollbackAssets once,
     * since the isRollback check stops repeats. It also collects wait-list entries matching the
     * module prefix and version. Listeners are told the rollback list is ready before those
     * entries are removed.
     */
    private fun processRollbackInConfig(configs: List<DREAssetsConfig>?) {
        val expireAssets = mutableListOf<DREAsset>()
        configs?.toList()?.forEach { config ->
            config.remoteAsset?.rollback?.toList()?.forEach {
                val versionCode = it.toInt()
                if (config.remoteAsset != null) {
                    val moduleName = config.remoteAsset!!.moduleName
                    if (!isRollback(moduleName, versionCode)) {
                        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                            ?.logInfo("$TAG isRollbackAsset ${config.remoteAsset?.assetInfo}", null)
                        rollbackAssets.add(config.remoteAsset!!)
                    }
                    expireAssets.addAll(
                        waitPreparedDREAssets.filter {
                            it.moduleName.startsWith(moduleName) && it.versionCode == versionCode
                        },
                    )
                }
            }
        }
        getListeners().toList().forEach {
            it.onRollbackListReady()
        }
        // 移除回滚版本的资源
        expireAssets.forEach {
            removePreparedDREAssets(it)
        }
    }

    /**
     * Adds merged assets missing from the wait list, matching by module prefix and version, then
     * trims their URLs. It then sorts: the default bundle first, then higher versions first. For
     * example, searchModule v3, feed v9 and feed v10 become searchModule v3, feed v10, feed v9.
     * Each asset is then skipped, unzipped, downloaded or re-parsed, and assetCounter counts the
     * ones not skipped.
     */
    private fun processWaitPrepared(
        mergedLocalAssets: List<DREAsset>,
        application: Application,
    ) {
        mergedLocalAssets.forEach { asset ->
            var shouldAdd = true
            waitPreparedDREAssets.forEach {
                if (it.moduleName.startsWith(asset.moduleName) && it.versionCode == asset.versionCode) {
                    shouldAdd = false
                }
            }
            if (shouldAdd) {
                DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                    ?.logInfo("$TAG processWaitPrepared  add mergedLocalDREAssets ${asset.assetInfo} ", null)
                waitPreparedDREAssets.add(asset)
            }
        }
        // 去掉资源地址首尾空白
        waitPreparedDREAssets.forEach {
            if (it.url != null) {
                it.url = it.url?.trim()
            } else {
                // A null URL is replaced by an empty string, so download calls never receive null.
                it.url = ""
            }
        }

        // 默认 bundle 优先，其次按版本号降序
        val sortedAssets =
            waitPreparedDREAssets.sortedWith(
                compareByDescending<DREAsset> { it.moduleName == DEFAULT_BUNDLE_NAME }.thenByDescending { it.versionCode },
            )
        assetCounter.set(0)
        sortedAssets.forEachIndexed { index, asset ->
            val findNewerVersion =
                waitPreparedDREAssets.firstOrNull {
                    // 当前版本低于已有的版本，进行过滤。

                    if (!RMS_REVAMP_OPT) {
                        it.moduleName == asset.moduleName && it.isAvailable && asset.versionCode < it.versionCode
                    } else {
                        it.moduleName == asset.moduleName && it.isAvailable && asset.versionCode < it.versionCode && asset.isDebug == it.isDebug
                    }
                }
            if (findNewerVersion != null) {
                // 已有更高的可用版本，跳过
            } else {
                // 统计需要同步的 asset 数量
                assetCounter.incrementAndGet()
                if (DREDebugUtil.enable) {
                    LogUtils.i(TAG, "sorted.forEach index $index, now assetCounter $assetCounter, ${asset.assetInfo}")
                }
                // The embedded branch unzips synchronously on this thread and sends no
                // onAssetUpdateStart.
                if (asset.isEmbedded && asset.needDownload()) {
                    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                        ?.logInfo("$TAG download isEmbedded ${asset.assetInfo} ", null)
                    if (isDownloading(asset)) { // 正在同步中则跳过
                        // Undoes the increment above, because no completion callback will arrive
                        // for an asset already in progress.
                        assetCounter.decrementAndGet()
                        return@forEachIndexed
                    }
                    downloadingAssetList.add(asset)
                    doUnzipEmbeddedAsset(application, asset)
                } else if (asset.needDownload()) {
                    // Listeners get onAssetUpdateStart before the downloading check, so an asset
                    // already in flight still produces a start event.
                    getListeners().toList().forEach {
                        it.onAssetUpdateStart(asset)
                    }
                    if (isDownloading(asset)) { // 正在同步中则跳过
                        assetCounter.decrementAndGet()
                        return@forEachIndexed
                    }
                    downloadingAssetList.add(asset)
                    trackDownloadBegin(asset)
                    if (DREDebugUtil.enable) {
                        LogUtils.i(TAG, "download asset ${asset.assetInfo}")
                    }
                    assetDownloader?.download(
                        asset.url,
                        asset.downloadRootPath,
                        asset.moduleName + ".zip",
                        asset.md5,
                        object : IDREAssetDownloader.DownloadCallback {
                            override fun onSuccess() {
                                doDownloadSuccess(asset)
                            }

                            override fun onFailed(errorCode: Int, errorMessage: String) {
                                doDownloadFailed(asset, errorCode, errorMessage)
                            }
                        },
                    )
                } else {
                    // Assets that need no download are already on disk and only need their
                    // manifest parsed and their prepared flag set.
                    processPreparedLocalAssets(asset)
                }
            }
        }
    }

    /**
     * Runs only when the routing-optimization switch is on. It reads pattern.json from the asset's
     * unzip root, and any read or parse exception is reported and swallowed, so a missing pattern
     * never fails an install.
     */
    internal fun getBundleAssetPattern(remoteAsset: DREAsset) {
        try {
            // 配置关闭，不启用寻址，直接return
            if (!DRERuntimeSwitch.isRuntimeToggleOn("dre_router_optimization_navigate_path")) return
            val patternConfig = gson.fromJson(FileUtils.getFileContentStr(remoteAsset.jsUnzipRootPath + "/pattern.json"), DRENavigatePatternMode::class.java)
            if (patternConfig != null) {
                patternConfig.versionCode = remoteAsset.versionCode
                // The first pattern for a module creates its list. Later versions append to it
                // rather than replacing it.
                if (businessPatternMap[remoteAsset.moduleName] == null) {
                    val list = ArrayList<DRENavigatePatternMode>()
                    list.add(patternConfig)
                    businessPatternMap[remoteAsset.moduleName] = list
                } else {
                    businessPatternMap[remoteAsset.moduleName]?.add(patternConfig)
                }
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }
    }

    /**
     * Matches the exact module name and version, unlike the prefix matching used by the lookups.
     * Every matching entry is flagged.
     */
    internal fun putPreparedDREAssets(asset: DREAsset) {
        waitPreparedDREAssets.forEach {
            if (it.moduleName == asset.moduleName && it.versionCode == asset.versionCode) {
                it.preparedCompleted = true
            }
        }
    }

    /**
     * Removes only the last matching entry per call, and ignores null.
     */
    internal fun removePreparedDREAssets(asset: DREAsset?) {
        if (asset == null) {
            return
        }
        var removeAsset: DREAsset? = null
        waitPreparedDREAssets.forEach {
            if (it.moduleName == asset.moduleName && it.versionCode == asset.versionCode) {
                removeAsset = it
            }
        }
        if (removeAsset != null) {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                ?.logInfo("$TAG removePreparedDREAssets ${removeAsset?.assetInfo}", null)
            waitPreparedDREAssets.remove(removeAsset)
        }
    }

    /**
     * 合并远端、本地与内置资源，跳过已回滚的版本
     */
    private fun mergeAllAsset(
        configs: List<DREAssetsConfig>?,
        context: Application,
    ): List<DREAsset> {
        // Loads the embedded manifest at most once. Sources are then added in this order: debug
        // local assets, local highest versions (revamp only), embedded assets, remote assets.
        // Every later stage rejects rollback versions.
        loadEmbeddedConfig(context)

        val mergedRemoteAssets = mutableListOf<DREAsset>()
        configs?.filter { it.remoteAsset != null }?.forEach {
            it.remoteAsset?.let { asset ->
                mergedRemoteAssets.add(asset)
            }
        }

        // 没有远端资源时直接使用内置包
        if (!RMS_REVAMP_OPT && mergedRemoteAssets.size == 0) return embeddedAssets

        val mergedLocalAssets = mutableListOf<DREAsset>()
        if (hasDebugAssetManager()) {
            getDebugAAssetsManager()?.localDebugAssets?.localModuleAssets?.forEach {
                mergedLocalAssets.add(it.value)
            }
        }

        if (RMS_REVAMP_OPT) {
            DRELocalAssets.loadLocalHighestAvailableAssets()
            DRELocalAssets.localModuleAssets.forEach {
                if (isRollback(it.value.moduleName, it.value.versionCode)) {
                    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                        ?.logInfo("$TAG mergeLocalAsset isRollback ${it.value.assetInfo}", null)
                } else {
                    mergedLocalAssets.add(it.value)
                }
            }
        }

        embeddedAssets.toList().forEach {
            if (isRollback(it.moduleName, it.versionCode)) {
                DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                    ?.logInfo("$TAG mergeEmbeddedAsset isRollback ${it.assetInfo}", null)
            } else {
                if (RMS_REVAMP_OPT) {
                    // 本地已有同模块相同或更高版本时不加入内置包
                    val find = mergedLocalAssets.firstOrNull { asset ->
                        asset.moduleName == it.moduleName && asset.versionCode >= it.versionCode
                    }
                    if (find == null) {
                        mergedLocalAssets.add(it)
                    }
                } else {
                    mergedLocalAssets.add(it)
                }
            }
        }

        mergedRemoteAssets.forEach {
            if (isRollback(it.moduleName, it.versionCode)) {
                DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                    ?.logInfo("$TAG remoteAsset isRollback ${it.assetInfo}", null)
            } else {
                // 跳过 9 及以下版本的 miniFeed
                if (it.moduleName == "miniFeed" && it.versionCode <= 9) {
                    return@forEach
                }
                var shouldAdd = true
                mergedLocalAssets.forEach { asset ->
                    if (asset.moduleName == it.moduleName && it.versionCode == asset.versionCode) {
                        shouldAdd = false
                    }
                }
                if (shouldAdd) {
                    mergedLocalAssets.add(it)
                }
            }
        }
        return mergedLocalAssets
    }

    /**
     * Prepares an asset already unzipped on disk. A manifest parse failure removes it from the
     * wait list and goes through doDownloadFailed, so listeners still see the failure code. On
     * success, listeners get an event with localUnzipReady set.
     */
    private fun processPreparedLocalAssets(asset: DREAsset) {
        if (!DREManifestUtil.parseConfig(asset)) {
            removePreparedDREAssets(asset)
            doDownloadFailed(asset, CODE_UNZIP_ERROR, "ImageManifestUtil.parseConfig failed")
            return
        }
        if (DREDebugUtil.enable) {
            LogUtils.i(TAG, "preparedLocalAssets ${asset.assetInfo}")
        }

        getBundleAssetPattern(asset)
        putPreparedDREAssets(asset = asset)
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
            ?.logInfo("$TAG processWaitPrepared  ${asset.assetInfo} ", null)
        getListeners().toList().forEach {
            val param = AssetUpdateListener.UpdateSuccessParam()
            param.localUnzipReady = true
            it.onAssetUpdateSuccess(asset, param)
        }
    }

    /**
     * Reads the embedded manifest from the app's assets with Gson and appends every listed asset
     * to embeddedAssets.
     */
    private fun loadEmbeddedConfig(context: Application) {
        if (hasLoadEmbeddedConfig) {
            return
        }
        val config =
            gson.fromJson(
                FileUtils.getFromAssets(context, DREAssetsConstants.DRE_EMBEDDED_MANIFEST_PATH),
                EmbeddedDREAssetsConfig::class.java,
            )
        config?.embeddedAssets?.forEach {
            embeddedAssets.add(it)
        }
        hasLoadEmbeddedConfig = true
    }

    /**
     * 判断资源配置环境（配置 md5、应用版本、同步状态）相对上次是否发生变化。
     */
    private fun checkAssetConfigEnvChanged(
        curAssetMd5: String?,
        appVersionCode: Int?,
        rmsHasFinishedAssetsSync: Boolean,
    ): Boolean {
        // A missing md5 or app version, or an unfinished sync, reports a change without touching
        // the stored flag. Otherwise the "md5_version_true" string is compared with the stored one
        // and always saved. For example, stored "abc_120_true" and current "abc_120_true" give
        // false, and an upgrade to 121 gives true.
        if (appVersionCode == null || !rmsHasFinishedAssetsSync || curAssetMd5 == null) {
            if (DREDebugUtil.enable) {
                LogUtils.i(TAG, "checkAssetConfigEnvChanged true, " + "$curAssetMd5" + "_" + appVersionCode + "_" + rmsHasFinishedAssetsSync)
            }
            return true
        }
        val lastConfigString = DRELocalAssets.configEnvFlag
        val curConfigString = curAssetMd5 + "_" + appVersionCode + "_" + rmsHasFinishedAssetsSync
        val isChanged = lastConfigString != curConfigString
        DRELocalAssets.saveConfigEnvFlag(curConfigString)
        if (DREDebugUtil.enable) {
            LogUtils.i(TAG, "checkAssetConfigEnvChanged changed $isChanged, curEnv $curConfigString, lastEnv $lastConfigString")
        }
        return isChanged
    }

    /**
     * 清理多余的资源
     */
    private fun cleanOtherAsset(mergedDREAsset: List<DREAsset>) {
        // Runs at most once per process. The flag is set only after both directory walks finish,
        // so an exception leaves it false and a later pass retries. Version directory names are
        // parsed with toInt, and a non-numeric name throws into the catch below.
        if (hasCleanExpiredAsset) return
        try {
            File(DREAssetsConstants.bundleUnzipPath()).let { bundleRootPath ->
                if (bundleRootPath.exists()) {
                    bundleRootPath.listFiles()?.forEach moduleLoop@{ moduleNameFile ->
                        moduleNameFile.list()?.forEach { versionCode ->
                            // 不能删除安全模式模块
                            if (moduleNameFile.name == "safeMode") {
                                // Leaves the safeMode module entirely, including its
                                // empty-directory check.
                                return@moduleLoop
                            }
                            if (!isInAssetList(
                                    moduleNameFile.name,
                                    versionCode.toInt(),
                                    mergedDREAsset,
                                )
                            ) {
                                val file = File(moduleNameFile, versionCode)
                                if (DREDebugUtil.enable) {
                                    LogUtils.i(TAG, "clean asset $file")
                                }
                                DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                                    ?.logInfo("$TAG deleteFile $file", null)
                                // Deleting the lock file before the directory means a partly
                                // deleted version directory no longer carries the lock.
                                FileUtils.deleteFile(File(file, DREAssetsConstants.UNZIP_SUCCESS_LOCK))
                                FileUtils.deleteFile(file)
                            }
                        }
                        // Module directories left empty by the deletions above are removed too.
                        if (moduleNameFile.list()?.isEmpty() == true) {
                            FileUtils.deleteFile(moduleNameFile)
                        }
                    }
                }
            }

            if (RMS_REVAMP_OPT) {
                // With the revamp switch on, a downloaded zip is kept only while its merged asset
                // is not yet available. Zips of available assets, and of versions not in the
                // merged list, are deleted, as are module directories left empty.
                File(DREAssetsConstants.downloadPath()).listFiles()?.forEach {
                    if (it.name == "safeMode") {
                        return@forEach
                    }
                    it.listFiles()?.forEach { fileVersion ->
                        val asset =
                            mergedDREAsset.firstOrNull { dreAsset ->
                                dreAsset.moduleName == it.name && dreAsset.versionCode == fileVersion.name.toInt()
                            }
                        if (asset != null) {
                            if (asset.isAvailable) {
                                FileUtils.deleteFile(fileVersion)
                                if (DREDebugUtil.enable) {
                                    LogUtils.i(TAG, "clean asset download zip $fileVersion")
                                }
                            }
                        } else {
                            FileUtils.deleteFile(fileVersion)
                            if (DREDebugUtil.enable) {
                                LogUtils.i(TAG, "clean asset download zip $fileVersion")
                            }
                        }
                    }
                    if (it.list()?.isEmpty() == true) {
                        FileUtils.deleteFile(it)
                        if (DREDebugUtil.enable) {
                            LogUtils.i(TAG, "clean asset download dir $it")
                        }
                    }
                }
            } else {
                // With the revamp switch off, every download entry except safeMode is deleted.
                File(DREAssetsConstants.downloadPath()).listFiles()?.forEach {
                    if (it.name == "safeMode") {
                        return@forEach
                    }
                    FileUtils.deleteFile(it)
                }
            }
            hasCleanExpiredAsset = true
        } catch (e: Exception) {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.logInfo("$TAG deleteFile fail", null)
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        }
    }

    /**
     * Uses prefix matching. For example, a directory "feed" with version "5" counts as listed when
     * a merged asset named "feedPlus" has version 5, so that directory is kept.
     */
    private fun isInAssetList(
        moduleName: String,
        versionCode: Int,
        mergedLocalDREAssets: List<DREAsset>,
    ): Boolean {
        var exist = false
        mergedLocalDREAssets.forEach {
            if (it.moduleName.startsWith(moduleName) && it.versionCode == versionCode) {
                exist = true
            }
        }
        return exist
    }

    /**
     * Returns false for a null or empty name. Exceptions are reported and also give false.
     */
    fun ccmsHasAsset(moduleName: String?): Boolean {
        try {
            if (TextUtils.isEmpty(moduleName)) return false
            return ccmsAssetList.contains(moduleName)
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        }
        return false
    }

    /**
     * Replaces the whole list, and null just clears it. A concurrent ccmsHasAsset call between the
     * clear and the addAll can see an empty list.
     */
    fun updateCCMSAssetList(modules: List<String>?) {
        try {
            ccmsAssetList.clear()
            if (modules != null) {
                ccmsAssetList.addAll(modules)
            }
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        }
    }

    /**
     * Returns the highest-versioned entry whose module matches by prefix and that is both prepared
     * and available, or null if there is none.
     */
    private fun getPreparedDREAssets(moduleName: String): DREAsset? {
        val preparedAssets =
            waitPreparedDREAssets.filter {
                it.moduleName.startsWith(moduleName) && it.preparedCompleted && it.isAvailable
            }
        return preparedAssets.maxByOrNull { it.versionCode }
    }

    private fun isDownloading(asset: DREAsset): Boolean {
        return downloadingAssetList.contains(asset)
    }

    /**
     * Returns null only when the package lookup throws NameNotFoundException. The value becomes
     * part of the config environment string compared in checkAssetConfigEnvChanged.
     */
    fun getAppVersionCode(context: Context): Int? {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageInfo?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }
}
