/*
 * Hosts one JavaScript runtime for a single bundle and handles loading its scripts, rendering
 * pages, calling into JavaScript and tearing it down. The init block builds the JS context, an
 * exception callback, the module manager, image adapter and error tracker, and then posts start()
 * to the JS executor. Callers then load the bundle script through loadBusinessJs or initForEngine
 * and render through render(). Almost all JS work, including destruction, is posted through
 * executeSafely, so it runs on an executor rather than on the calling thread. engineStatus moves
 * from Loading in init, to Ready in start and to Dirty after the bundle script is queued.
 */
package com.dalveren.leego.context

import android.app.Activity
import android.content.Context
import android.os.Trace
import android.text.TextUtils
import android.util.Log

import com.dalveren.app.apm.ApmReporter
import com.dalveren.app.asm.anr.threadpool.AnrThreadPoolConfig
import com.dalveren.app.asm.anr.threadpool.ThreadPoolDispatcher
import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool
import com.dalveren.impression.dre.listener.ImpressionListener
import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.DynamicRenderingEngineSDK
import com.dalveren.leego.PreloadManager
import com.dalveren.leego.adapter.DREAdapter
import com.dalveren.leego.adapter.imageloader.impl.DREImageLoaderAdapter
import com.dalveren.leego.adapter.navigator.NavPage
import com.dalveren.leego.adapter.tracker.DreLinkTracking
import com.dalveren.leego.adapter.tracker.JSErrorTrackerController
import com.dalveren.leego.adapter.tracker.JSErrorTrackerUtils
import com.dalveren.leego.adapter.tracker.LCPPerfTrackerUtils
import com.dalveren.leego.adapter.tracker.removeDreTrackingDataFromNavPage
import com.dalveren.leego.adapter.tracker.trackExecuteBegin
import com.dalveren.leego.adapter.tracker.trackExecuteFileNotExist
import com.dalveren.leego.adapter.tracker.trackExecuteFileReadOtherException
import com.dalveren.leego.adapter.tracker.trackExecuteJsSourcePathNullOrEmpty
import com.dalveren.leego.adapter.tracker.trackExecuteSuccess
import com.dalveren.leego.adapter.tracker.trackJsException
import com.dalveren.leego.adapter.tracker.trackKeyError
import com.dalveren.leego.adapter.tracker.trackRenderPageRegistryNull
import com.dalveren.leego.adapter.tracker.trackRenderSuccess
import com.dalveren.leego.dre.base.exception.ExceptionReporter
import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch
import com.dalveren.leego.dre.base.trace.DRETrackRecord
import com.dalveren.leego.js.core.engine.JSContext
import com.dalveren.leego.js.core.engine.base.ICallback
import com.dalveren.leego.js.core.engine.jsc.JSCContext
import com.dalveren.leego.js.core.engine.jsc.JSCUtils
import com.dalveren.leego.js.core.engine.jsc.JSCValue
import com.dalveren.leego.js.core.engine.jsc.JSThreadManager
import com.dalveren.leego.js.core.engine.jsc.jni.DREException
import com.dalveren.leego.js.core.engine.jsc.jni.DRERecycler
import com.dalveren.leego.js.core.engine.jsc.jni.DREScheduler
import com.dalveren.leego.js.core.engine.jsc.jni.JavaScriptRuntime
import com.dalveren.leego.js.core.exception.ExceptionCallback
import com.dalveren.leego.js.core.exception.JSException
import com.dalveren.leego.js.core.instantmodule.InstantModule
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.InstantModuleManager
import com.dalveren.leego.js.core.instantmodule.WorkletModule
import com.dalveren.leego.js.core.util.DebugUtil
import com.dalveren.leego.js.core.util.HMJsonUtil
import com.dalveren.leego.js.core.util.HMLog
import com.dalveren.leego.network.NetInfoManager
import com.dalveren.leego.packagemanager.model.DREBundleInfo
import com.dalveren.leego.render.RenderDelegate
import com.dalveren.leego.render.common.BaseVVBundleContext
import com.dalveren.leego.render.common.IDREAnimationManager
import com.dalveren.leego.utils.ThreadUtils
import com.dalveren.leego.utils.ToastUtils

import java.io.File
import java.util.ArrayList

import java.util.concurrent.Executor

/**
 * Both this class's callbacks and the context interface it implements are served from the bundle
 * info given here and the context built in init.
 */
class DREEngine(initialEngineJsExecutor: Executor, val bundleInfo: DREBundleInfo) : DRERecycler.RecycleCallback, InstantModuleContext {
    val TAG = "DRENative"

    var impressionListener: ImpressionListener? = null

    var dreAnimationManager: IDREAnimationManager? = null

    /**
     * Set from bundleInfo.jsSourcePath in init and read by loadBusinessJs. An empty value makes
     * loadBusinessJs return false.
     */
    var jsSourcePath = ""
    /**
     * Written from more than one thread: init sets Loading on the constructing thread, start()
     * sets Ready when it runs, and loadBusinessJs sets Dirty.
     */
    var engineStatus = EngineStatus.EngineStateNone
    var dreContextManager = DREContextManager()
    val jsContext: JSContext
    var engineJsExecutor: Executor
    private var recycler: DRERecycler

    /**
     * Caches false results as well, so a missing config or adapter keeps a key off for the rest of
     * this engine's life.
     */
    private val featureToggleCache: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Holds the script ids already queued for evaluation. Entries are added by casting to
     * java.util.List, which works because the object is a mutable ArrayList.
     */
    var initedList: List<String> = ArrayList()

    val viewBundleContext: BaseVVBundleContext
    private val exceptionCallback: ExceptionCallback

    private val dreEventHandler: BusinessEventHandler

    var codePushResultListener: CodePushResultListener? = null

    //Instant Module
    val instantModuleManager: InstantModuleManager
    /**
     * The exception callback reads this when it fires, not when it is created, so errors raised
     * before it is assigned at the end of init see null.
     */
    var jsErrorTrackerController: JSErrorTrackerController? = null
    fun evaluateJavaScript(jsScript: String?, javaScriptSourceURL: String?): Any? {
        return jsContext.evaluateJavaScript(jsScript, javaScriptSourceURL)
    }

    /**
     * Evaluates a bundle file or an asset and reports the outcome to the tracker. It runs on
     * whatever thread calls it, and callers post it to the JS executor.
     */
    fun evaluateJavaScriptFile(fromPage: Int = 0, tracker: Boolean = false, fileName: String, javaScriptSourceURL: String?) {
        // Only the last 100 characters of the name are kept. A 150-character path becomes
        // substring(50, 150), and a 30-character one starts at 0. This keeps the section name
        // within Android's 127-character trace limit.
        Trace.beginSection(
            "loadJSFile" + fileName.substring(
                (fileName.length - 100).coerceAtLeast(0),
                fileName.length
            )
        )
        var isAssetFile = false
        try {
            // A name with no slash is treated as an asset. Only real paths are checked on disk,
            // and a missing file is tracked but evaluation is still attempted.
            isAssetFile = !fileName.contains("/")
            if (!isAssetFile && !File(fileName).exists()) {
                bundleInfo.dreAsset?.let {
                    // Tracking happens only when tracker is true. PRELOAD passes true and DRE_PAGE
                    // passes false to the tracker, and any other fromPage, including the default
                    // 0, is not tracked.
                    if (fromPage == FROM_PRELOAD && tracker) {
                        trackExecuteFileNotExist(true, it)
                    } else if (fromPage == FROM_DRE_PAGE && tracker) {
                        trackExecuteFileNotExist(false, it)
                    }
                }
            }
            DRETrackRecord.start("evaluateJavaScriptFile", fileName)
            jsContext.evaluateJavaScriptFile(
                getContext()?.assets,
                fileName,
                javaScriptSourceURL
            )
            DRETrackRecord.end("evaluateJavaScriptFile")
            bundleInfo.dreAsset?.let {
                if (fromPage == FROM_PRELOAD && tracker) {
                    trackExecuteSuccess(true, it)
                } else if (fromPage == FROM_DRE_PAGE && tracker) {
                    trackExecuteSuccess(false, it)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, and read exceptions are tracked only for file
            // paths, not assets.
            HMLog.e(TAG, e.localizedMessage)
            if (!isAssetFile) {
                bundleInfo.dreAsset?.let {
                    if (fromPage == FROM_PRELOAD && tracker) {
                        trackExecuteFileReadOtherException(true, it)
                    } else if (fromPage == FROM_DRE_PAGE && tracker) {
                        trackExecuteFileReadOtherException(false, it)
                    }
                }
            }
        } finally {
            // In finally so the section opened above is always closed, even after an exception.
            Trace.endSection()
        }
    }

    @Synchronized
    fun initForEngine(fromPage: Int, tracker: Boolean = false, fileName: String, scriptId: String): Boolean {
        if (initedList.contains(scriptId)) {
            return true
        }
        executeSafely(getJsExecutor(), Runnable {
            evaluateJavaScriptFile(fromPage, tracker, fileName, scriptId)
        })
        (initedList as java.util.List<String>).add(scriptId)
        return false
    }

    @Synchronized
    fun initForEngine(fileName: String, scriptId: String): Boolean {
        return initForEngine(0, false, fileName, scriptId)
    }

    /**
     * Looks in the cache first, then asks the namespace's feature toggle adapter and stores
     * whatever it answers.
     */
    fun isFeatureOn(key: String): Boolean {
        featureToggleCache[key]?.let {
            return it
        }
        val toggle = DREConfigManager.getHummerConfig(getNamespace())?.featureToggleAdapter?.isFeatureOn(key) ?: false
        featureToggleCache[key] = toggle
        return toggle
    }

    private var bundleLoaded = false
    @Synchronized
    fun loadBusinessJs(fromPage: Int = 0): Boolean {
        try {
            // DREBundle 不能重复加载
            if (bundleLoaded) {
                return true
            }
        } catch (e: Exception) {
            HMLog.e(TAG, "loadBusinessJs ", e)
        }

        val jsFilePath = jsSourcePath

        // The path was already queued, for example through initForEngine with the same id. A
        // zero-length trace and the LCP marks are recorded so page timing stays complete, but
        // bundleLoaded is left unset.
        if (initedList.contains(jsFilePath)) {
            DRETrackRecord.startEnd(getDREActivity(), "evaluateJavaScriptFile", jsFilePath)
            if (fromPage == FROM_DRE_PAGE) {
                LCPPerfTrackerUtils.trackAssetLoadFinish()
                LCPPerfTrackerUtils.trackEvaluateJSFinish()
            }
            return true
        }

        // The begin event is tracked before the empty-path check, so an empty path produces both a
        // begin and a path-missing event.
        bundleInfo.dreAsset?.let {
            when (fromPage) {
                FROM_PRELOAD -> {
                    trackExecuteBegin(true, it)
                }
                FROM_DRE_PAGE -> {
                    trackExecuteBegin(false, it)
                }
                else -> Unit
            }
        }

        if (fromPage == FROM_DRE_PAGE) {
            LCPPerfTrackerUtils.trackAssetLoadFinish()
        }

        if (jsFilePath.isEmpty()) {
            bundleInfo.dreAsset?.let {
                when (fromPage) {
                    FROM_PRELOAD -> {
                        trackExecuteJsSourcePathNullOrEmpty(true, it)
                    }
                    FROM_DRE_PAGE -> {
                        trackExecuteJsSourcePathNullOrEmpty(false, it)
                    }
                    else -> Unit
                }
            }
            return false
        }
        JSErrorTrackerUtils.reportJSErrorStatsInfo(jsErrorTrackerController)
        // The evaluation uses tracker = true and the path as its source URL. The LCP
        // evaluate-finish mark is set only after the script has run on the executor.
        executeSafely(getJsExecutor(), Runnable {
            evaluateJavaScriptFile(
                fromPage,
                true,
                jsFilePath,
                jsFilePath
            )
            if (fromPage == FROM_DRE_PAGE) {
                LCPPerfTrackerUtils.trackEvaluateJSFinish()
            }
        })
        (initedList as java.util.List<String>).add(jsFilePath)
        // These run right after posting, so Dirty and bundleLoaded are set before evaluation has
        // finished.
        engineStatus = EngineStatus.EngineStateDirty
        bundleLoaded = true
        return true
    }

    fun render(page: NavPage) {
        // Renders without a DREContext, so no result is sent back to the UI thread.
        executeSafely(getJsExecutor(), Runnable {
            dispatchRender(this, page)
        })
    }

    fun start() {
        // Called on the JS executor from the task init posts last. The built-ins and instant
        // module bindings must exist before any bundle script runs.
        HMLog.d(TAG, "HummerContext.onCreate")
        NetInfoManager.register(this);
        JavaScriptRuntime.initWithBuildIn(jsContext.identify)
        JavaScriptRuntime.bindInstantModules(jsContext.identify, instantModuleManager)
        // The value returned by the evaluation is released right away because only the side effect
        // on the global matters.
        val value = jsContext.evaluateJavaScript("__IS_DEBUG__ = " + DebugUtil.isDebuggable())
        JSCUtils.release(value)
        dreEventHandler.register()
        engineStatus = EngineStatus.EngineStateReady
    }

    fun evaluateJavaScript(bytes: ByteArray, scriptId: String) {
        jsContext.evaluateJavaScriptBinary(bytes, scriptId)
    }

    fun render(page: NavPage, dreContext: DREContext) {
        // The root view is set on the calling thread before the JS render is posted.
        dreContext.setRootView()
        LCPPerfTrackerUtils.trackLPageId(page)
        executeSafely(getJsExecutor(), Runnable {
            renderWithContext(this, page, dreContext)
        })
    }

    override fun callJsFunction(namespace: String?, functionName: String?, vararg params: Any?) {
        // The varargs reach invokeJsFunction as an array, and the call runs on the JS executor.
        executeSafely(getJsExecutor(), Runnable {
            invokeJsFunction(this, params, namespace, functionName)
        })
    }

    fun executeOnBridgeExecutor(runnable: Runnable?) {
        // Does nothing when the module manager has no executor.
        instantModuleManager.getInstantModuleExecutor()?.let {
            executeSafely(it, runnable)
        }
    }

    override fun getDREActivity(): Activity? {
        return dreContextManager.activity
    }

    override fun getNamespace(): String {
        return bundleInfo.bundleName
    }

    override fun getContext(): Context? {
        return DynamicRenderingEngineSDK.appContext
    }

    val versionCode: Int
        get() = bundleInfo.versionCode

    override fun getBundlePath(): String {
        return bundleInfo.jsRootPath
    }

    /**
     * 是否开启模块缓存
     */
    val isModuleCacheEnabled: Boolean
        get() = bundleInfo.enableModuleCache

    override fun onRecycle(objId: Long) {
        HMLog.v("HummerNative", "** onRecycle, objId = $objId")
    }

    override fun getJsExecutor(): Executor {
        return engineJsExecutor
    }

    fun registerJSFunction(namespace: String?, functionName: String?, callback: ICallback?) {
        // Checks the arguments on the JS executor, not at the call site. An empty namespace or a
        // null callback is reported to the namespace's exception handler, and functionName is not
        // checked.
        executeSafely(engineJsExecutor, Runnable {
            if (TextUtils.isEmpty(namespace) || callback == null) {
                DREConfigManager.getException(getNamespace())?.onException(Exception("registerJSFunction fail invalid param"))
                return@Runnable
            }

            namespace?.let {
                JavaScriptRuntime.injectGlobalJSFunc(jsContext.identify, it, functionName, callback)
            }
        })
    }

    fun registerModule(name: Class<out InstantModule>?, provider: InstantModuleManager.Provider?) {
        instantModuleManager.registerModule(name, provider)
    }

    fun releaseEngine() {
        onDestroy()
    }

    fun getInstantModule(name: String): InstantModule? {
        return instantModuleManager.getModule(name)
    }

    fun setWorkletModuleCallBack(workletModuleCallBack: WorkletModule.WorkletModuleCallBack) {
        instantModuleManager.setWorkletModuleCallBack(workletModuleCallBack)
    }

    private fun onDestroy() {
        // The view context is destroyed and cached JS errors are sent on the calling thread. Only
        // the runtime teardown is posted to the JS executor.
        HMLog.d(TAG, "HummerContext.onDestroy")
        viewBundleContext.onDestroy()
        JSErrorTrackerUtils.sendCachedJSErrorItems(jsErrorTrackerController)
        executeSafely(getJsExecutor(), Runnable {
            destroyEngine(this)
        })
    }

    init {
        // The context must exist first because the recycler, module manager and exception hooks
        // below all use its identify.
        jsContext = JSCContext.create(initialEngineJsExecutor)
        this.engineJsExecutor = initialEngineJsExecutor
        viewBundleContext = RenderDelegate.getRenderFactory()
            .createVVBundleContext(bundleInfo, DynamicRenderingEngineSDK.appContext)
        // Runs on every native or JS exception in this context. It emits breadcrumbs to JS when
        // any were collected, appends the bundle's extra info, tracks the error, hands it to the
        // namespace's handler, and in debug builds also logs it to the JS console and shows a
        // toast.
        exceptionCallback = ExceptionCallback { e ->
            var jSErrorInfo = JSErrorTrackerUtils.reportGlobalNativeException(e, jsErrorTrackerController)
            if (jSErrorInfo.isNotEmpty()) {
                callJsFunction("DREEventEmitter", "emit", "getBreadcrumbs", jSErrorInfo)
            }

            val extraInfo = DREException.getExtraInfo(jsContext.identify)
            // With the hook set below, a bundle "home" at version 12 appends "home:12 <<Bundle>>
            // 12" after a newline.
            var re = if (extraInfo != null) {
                JSException(e.message + "\n" + extraInfo.extra)
            } else {
                e
            }
            if (JSErrorTrackerUtils.isTrackerGafanaEnable()) {
                trackJsException(re, bundleInfo.dreAsset)
            }

            DREConfigManager.getException(getNamespace())?.onException(re)
            if (DebugUtil.isDebuggable()) {
                executeSafely(getJsExecutor(), Runnable {
                    reportExceptionToConsole(this, re)
                })
                ToastUtils.showIfDebug(re.message)
            }

        }
        dreEventHandler = BusinessEventHandler(this)
        engineStatus = EngineStatus.EngineStateLoading
        recycler = DRERecycler(jsContext.identify, this)
        // Module calls are scheduled on two executors: the engine's JS executor and the shared
        // instant-module executor.
        instantModuleManager = InstantModuleManager(
            jsContext.identify,
            DREScheduler(initialEngineJsExecutor),
            DREScheduler(JSThreadManager.INSTANT_MODULE_EXECUTOR),
            bundleInfo.instantModuleList
        ).apply {
            setDRECoreContext(this@DREEngine)
        }
        DREException.addJSContextExceptionCallback(jsContext, exceptionCallback)
        DREException.setExtraInfo(jsContext.identify) { bundleInfo.bundleName + ":" + bundleInfo.versionCode + " <<Bundle>> " + bundleInfo.versionCode }
        jsSourcePath = bundleInfo.jsSourcePath
        DREImageLoaderAdapter(DynamicRenderingEngineSDK.appContext, getBundlePath()).apply {
            viewBundleContext.intImageAdapter(this@apply, bundleInfo.dreAsset?.imgManifest)
        }
        viewBundleContext.settemplateMD5(bundleInfo.dreAsset?.templateMD5)

        jsErrorTrackerController = JSErrorTrackerController().apply {
            this.setDre_engine_version(bundleInfo.dreAsset?.engineVersion)
            this.setDre_bundle_version(bundleInfo.dreAsset?.version)
            this.setDre_bundle_name("dre/" + bundleInfo.dreAsset?.moduleName)
            this.setPackage_name("dre/" + bundleInfo.dreAsset?.moduleName)
            this.setDre_build_id(bundleInfo.dreAsset?.dreBuildId)
        }

        // Posted last so every field, including instantModuleManager and dreEventHandler, is
        // assigned before start() reads them.
        executeSafely(getJsExecutor(), Runnable {
            startEngine(this)
        })
    }

    companion object {
        /**
         * These fromPage values choose which tracking calls are made. Other values skip tracking.
         */
        const val FROM_PRELOAD = 1
        const val FROM_DRE_PAGE = 2
        const val FROM_WORKER = 3

        @JvmStatic
        private fun invokeJsFunction(engine: DREEngine, arguments: Array<out Any?>, namespace: String?, functionName: String?) {
            val jsContext = engine.jsContext
            // The first argument names the trace when it is a string or null
            val id = "callJsFunction." + if (arguments.isNotEmpty() && (arguments[0] == null || arguments[0] is String)) arguments[0] else "$namespace.$functionName"
            DRETrackRecord.start(engine.getDREActivity(), id)
            JavaScriptRuntime.evaluateGlobalJSFunc(jsContext.identify, namespace, functionName, false, *arguments)
            DRETrackRecord.end(engine.getDREActivity(), id)
        }

        @JvmStatic
        private fun reportExceptionToConsole(context: DREEngine, e: Throwable) {
            context.jsContext.evaluateJavaScript("console.error(`${Log.getStackTraceString(e)}`)")
        }

        @JvmStatic
        private fun dispatchRender(engine: DREEngine, page: NavPage) {
            val jsContext = engine.jsContext
            DebugUtil.isDebuggable()
            // A page whose isCodePushNoUI param is exactly true goes to CodePushRegistry.main.
            // Everything else goes to PageRegistry.render, and the result is ignored.
            if (page.params.containsKey("isCodePushNoUI") && page.params["isCodePushNoUI"] == true) {
                JavaScriptRuntime.evaluateGlobalJSFunc(jsContext.identify, "CodePushRegistry", "main", false, page)
                return
            }
            JavaScriptRuntime.evaluateGlobalJSFunc(jsContext.identify, "PageRegistry", "render", false, page)
        }

        @JvmStatic
        private fun renderWithContext(engine: DREEngine, page: NavPage, dreContext: DREContext) {
            val jsContext = engine.jsContext
            DebugUtil.isDebuggable()

            // Link tracking data is removed from the page before it reaches JS when the toggle is
            // off.
            if (!DreLinkTracking.isToggleOn("linkTrackingEnable")) {
                removeDreTrackingDataFromNavPage(page)
            }

            var isCodePushNoUI = false
            try {
                if (page.params.containsKey("isCodePushNoUI")) {
                    // A value that is not a Boolean throws here. The catch logs it, and the page
                    // is then rendered normally as if the flag were false.
                    isCodePushNoUI = page.params.get("isCodePushNoUI") as Boolean
                }

            } catch (e: Exception) {
                HMLog.e(engine.TAG, "isCodePushNoUI ", e)
            }
            val isCodePush = isCodePushNoUI
            if (isCodePush) {
                JavaScriptRuntime.evaluateGlobalJSFunc(jsContext.identify, "CodePushRegistry", "main", false, page)
                return
            }
            Trace.beginSection("PageRegistry.render")
            DRETrackRecord.start(dreContext.context, "PageRegistryRender")
            // Unlike dispatchRender, this passes true and keeps the returned value, which is
            // handed to the UI thread for the native render.
            val result = JavaScriptRuntime.evaluateGlobalJSFunc(jsContext.identify, "PageRegistry", "render", true, page)
            DRETrackRecord.end(dreContext.context, "PageRegistryRender")
            Trace.endSection()
            ThreadUtils.runOnUiThread(Runnable { onPageRenderResult(result, dreContext, engine, page) })
        }

        @JvmStatic
        private fun onPageRenderResult(result: Any?, dreContext: DREContext, engine: DREEngine, page: NavPage) {
            // Only a JSCValue counts as success. It gets the default JS executor attached before
            // dreContext.render consumes it.
            if (result is JSCValue) {
                val jsValue = result
                jsValue.attachExecutor(JSThreadManager.DEFAULT_JS_EXECUTOR)
                Trace.beginSection("dreContext.render")
                dreContext.render(jsValue)
                engine.bundleInfo.dreAsset?.let {
                    trackRenderSuccess(page, it)
                }
                Trace.endSection()
                return
            }

            engine.bundleInfo.dreAsset?.let {
                trackRenderPageRegistryNull(page, it)
            }
            trackKeyError(80003, "PageRegistry render fail", page, engine.bundleInfo.dreAsset)

            // 没有渲染，返回错误
            val currentContext = engine.dreContextManager.getDREContext()
            if (currentContext != null && currentContext.renderCallback != null) {
                currentContext.renderCallback?.onFailed(RuntimeException("render fail"))
                return
            }
        }

        @JvmStatic
        private fun startEngine(engine: DREEngine) {
            engine.start()
        }

        @JvmStatic
        private fun destroyEngine(engine: DREEngine) {
            // Runs on the JS executor. The impression check needs the context alive, so the
            // context is released only after it.
            PreloadManager.remove(engine.bundleInfo.bundleName)
            NetInfoManager.unregister(engine)
            try{
                // With the switch on, JS counts are compared with native counts for each key
                // already in impressionEventMap. Missing eventCount or errorCount counts as 0.
                if (DRERuntimeSwitch.getConfig("dre_impr_opt_android") == "on") {
                    val jsObject = engine.evaluateJavaScript("JSON.stringify(globalThis.pageImpression)", "")
                    if (jsObject is String) {
                        val jsonMap = HMJsonUtil.toMap(jsObject)
                        for ((key, value) in jsonMap) {
                            if (DynamicRenderingEngineSDK.impressionEventMap.containsKey(key) && value is HashMap<*, *>) {
                                var jsEventCount = 0
                                if (value.containsKey("eventCount")) {
                                    jsEventCount = (value["eventCount"]as Number).toInt()
                                }

                                var jsErrorCount = 0
                                if (value.containsKey("errorCount")) {
                                    jsErrorCount = (value["errorCount"]as Number).toInt()
                                }

                                val dreImpressionData = DynamicRenderingEngineSDK.impressionEventMap[key]
                                if (dreImpressionData != null) {
                                    val cacheMapCount = dreImpressionData.native_impression_count
                                    // Reports on mismatch. With native 5, bridge 5 and JS 4 a
                                    // report is sent, and with all three at 5 none is.
                                    if (jsEventCount != cacheMapCount || dreImpressionData.native_impression_count != dreImpressionData.bridge_impression_count || dreImpressionData.native_impression_count == 0 && dreImpressionData.bridge_impression_count > 0) {
                                        val impressionReportListener = DREAdapter.getImprReportListener("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                                        impressionReportListener?.onDestroyReportCallback(dreImpressionData, jsEventCount, jsErrorCount, "engineDestroy", engine.bundleInfo.bundleName, engine.bundleInfo.versionCode)
                                    }
                                }
                            }
                        }
                        // The shared map is cleared only when the JS side returned a string, after
                        // every key has been compared.
                        DynamicRenderingEngineSDK.impressionEventMap.clear()
                    }
                    JSCUtils.release(jsObject);
                }
            }catch (e: java.lang.Exception){
                // Any failure in the impression check is reported, and teardown continues below.
                ExceptionReporter.report(e)
            }

            // Teardown order: release the context, unregister events, clear pages and modules,
            // then drop the exception hook.
            engine.jsContext.release()
            engine.dreEventHandler.unRegister()
            engine.dreContextManager.clear()
            engine.instantModuleManager.onDestroy()
            DREException.removeJSContextExceptionCallback(engine.jsContext)
        }

        // Posts through the ANR thread-pool handler when enabled, else runs on the global pool or the given executor
        @JvmStatic
        fun executeSafely(executor: Executor, runnable: Runnable?) {
            // Both flags must be on to use the handler. If posting throws, the same direct path as
            // the else branch is used.
            if (AnrThreadPoolConfig.isEnabled() && AnrThreadPoolConfig.isAsyncEnabled()) {
                try {
                    AnrThreadPoolConfig.handler.post(ThreadPoolDispatcher.ExecuteTask(executor, runnable))
                } catch (e: Throwable) {
                    try {
                        if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, executor)) {
                            GlobalThreadPool.executor.execute(runnable)
                            return
                        }

                        executor.execute(runnable)
                    } catch (e1: Throwable) {
                        ApmReporter.getInstance().reportException(e1)
                    }
                }
            } else {
                try {
                    // The global pool is used when the dispatcher chooses it, otherwise the given
                    // executor is. Errors go to the APM reporter and are never thrown to the
                    // caller.
                    if (ThreadPoolDispatcher.shouldUseGlobalPool(runnable, executor)) {
                        GlobalThreadPool.executor.execute(runnable)
                        return
                    }
                    executor.execute(runnable)
                } catch (e: Throwable) {
                    ApmReporter.getInstance().reportException(e)
                }
            }
        }
    }
}
