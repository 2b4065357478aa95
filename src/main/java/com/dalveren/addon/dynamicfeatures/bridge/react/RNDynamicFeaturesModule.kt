/*
 * Exposes the dynamic feature installer to React Native JavaScript as a native module. Each
 * @ReactMethod parses a JSON request with Gson, forwards its fields to
 * DynamicFeatureInstaller.provider, and hands the provider a nested listener that settles the JS
 * promise through a PromiseResolver. Parse errors or exceptions thrown synchronously by the call
 * are caught and resolved as CommonResult.fail carrying the exception message. Download methods
 * also pass progress listeners that push events to JS on the "didReceiveAppEvent" channel. On
 * status 8, when the request's confirm threshold is positive, those listeners ask the provider for
 * user confirmation against the current activity. No state is kept between calls: each call builds
 * its own resolver and listeners.
 */
package com.dalveren.addon.dynamicfeatures.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.commonerrorhandler.impl.AppEventJson
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.addon.dynamicfeatures.proto.CancelDFModulesInstallRequest
import com.dalveren.addon.dynamicfeatures.proto.CancelInstallListener
import com.dalveren.addon.dynamicfeatures.proto.CheckInstalledModulesRequest
import com.dalveren.addon.dynamicfeatures.proto.CombinedDownloadEvent
import com.dalveren.addon.dynamicfeatures.proto.CombinedDownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadAndRnBundlesResult
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadEvent
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadResult
import com.dalveren.addon.dynamicfeatures.proto.DFModuleAndRnBundleStatusRequest
import com.dalveren.addon.dynamicfeatures.proto.DFModuleAndRnBundleStatusResponse
import com.dalveren.addon.dynamicfeatures.proto.DFModuleState
import com.dalveren.addon.dynamicfeatures.proto.DFModuleStatusList
import com.dalveren.addon.dynamicfeatures.proto.DFModuleStatusRequest
import com.dalveren.addon.dynamicfeatures.proto.DFModuleSupportedRequest
import com.dalveren.addon.dynamicfeatures.proto.DFResultCode
import com.dalveren.addon.dynamicfeatures.proto.DFStatusListResponse
import com.dalveren.addon.dynamicfeatures.proto.DFSupportedResponse
import com.dalveren.addon.dynamicfeatures.proto.DeferredUninstallListener
import com.dalveren.addon.dynamicfeatures.proto.DeferredUninstallRequest
import com.dalveren.addon.dynamicfeatures.proto.DownloadDFModulesAndRnBundlesRequest
import com.dalveren.addon.dynamicfeatures.proto.DownloadDFModulesRequest
import com.dalveren.addon.dynamicfeatures.proto.DownloadEventListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesAndRnBundlesListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesListener
import com.dalveren.addon.dynamicfeatures.proto.DownloadModulesRequest
import com.dalveren.addon.dynamicfeatures.proto.DownloadRnBundlesRequest
import com.dalveren.addon.dynamicfeatures.proto.DownloadSessionStatusRequest
import com.dalveren.addon.dynamicfeatures.proto.DynamicFeaturesCallback
import com.dalveren.addon.dynamicfeatures.proto.InitDFModulesRequest
import com.dalveren.addon.dynamicfeatures.proto.InitListener
import com.dalveren.addon.dynamicfeatures.proto.ModuleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResponse
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResult
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListResponse
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListener
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusRequest
import com.dalveren.addon.dynamicfeatures.proto.RnDownloadListener
import com.dalveren.addon.dynamicfeatures.proto.SupportedListener
import com.dalveren.addon.dynamicfeatures.proto.rnappevent.GoToPageAppEvent
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

/**
 * The annotation and getName both read NAME, so the module name JavaScript sees is set in one
 * place.
 */
@ReactModule(name = RNDynamicFeaturesModule.NAME)
class RNDynamicFeaturesModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    companion object {
        const val NAME = "DynamicFeatures"
    }

    /**
     * Turns the provider's uninstall outcome into a success without a payload, or a failure that
     * keeps only the message; any payload on the incoming result is dropped.
     */
    class DeferredUninstallCallback(private val resolver: PromiseResolver<CommonResult<BridgeResultPayload>>) : DeferredUninstallListener {
        override fun onResult(result: CommonResult<BridgeResultPayload>) {
            // Success means the raw code equals DFResultCode.SUCCESS.value; every other code,
            // whatever its value, takes the fail branch. The same test is used by the other
            // callbacks below.
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(CommonResult.ok())
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Forwards the init result to the promise unchanged: code, message and payload.
     */
    class InitDFModulesCallback(private val resolver: PromiseResolver<CommonResult<BridgeResultPayload>>) : InitListener {
        override fun onResult(result: CommonResult<BridgeResultPayload>) {
            resolver.resolve(result)
        }
    }

    /**
     * Passes the status list through unchanged; CheckInstalledModulesCallback listens to the same
     * kind of provider result but reshapes it first.
     */
    class DFModuleStatusCallback(private val resolver: PromiseResolver<CommonResult<DFStatusListResponse>>) : ModuleStatusListener {
        override fun onResult(result: CommonResult<DFStatusListResponse>) {
            resolver.resolve(result)
        }
    }

    /**
     * Passes the combined module and bundle status result through unchanged.
     */
    class DFModuleAndRnBundleStatusCallback(private val resolver: PromiseResolver<CommonResult<DFModuleAndRnBundleStatusResponse>>) : RnBundleStatusListener {
        override fun onResult(result: CommonResult<DFModuleAndRnBundleStatusResponse>) {
            resolver.resolve(result)
        }
    }

    /**
     * Passes the support-check result through unchanged.
     */
    class DFModuleSupportedCallback(private val resolver: PromiseResolver<CommonResult<DFSupportedResponse>>) : SupportedListener {
        override fun onResult(result: CommonResult<DFSupportedResponse>) {
            resolver.resolve(result)
        }
    }

    /**
     * Implements ModuleStatusListener but settles a promise of a different type, so the status
     * list must be converted before resolving.
     */
    class CheckInstalledModulesCallback(private val resolver: PromiseResolver<CommonResult<DFModuleStatusList>>) : ModuleStatusListener {
        override fun onResult(result: CommonResult<DFStatusListResponse>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                // The payload is cast only on the success branch; the fail branch never reads it.
                val statuses = (result.payload as DFStatusListResponse).statuses
                val moduleStates = statuses.map {
                    // Status 1 or 2 gives a true flag and every other status gives false. For
                    // example, statuses [1, 2, 4] become [true, true, false], in the provider's
                    // module order.
                    DFModuleState(it.moduleName, it.status == 1 || it.status == 2)
                }
                val modules = DFModuleStatusList(moduleStates)
                resolver.resolve(CommonResult.ok(modules))
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Watches download events for downloadModules. For each successful event with status 5, it
     * tells JS to open the request's pageUrl. It never settles a promise; DownloadModulesCallback
     * does that.
     */
    class GoToPageEventCallback(private val request: DownloadModulesRequest, private val module: RNDynamicFeaturesModule) : DownloadEventListener {
        override fun onResult(result: CommonResult<DFDownloadEvent>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                val event = result.payload as DFDownloadEvent
                // Any other status is ignored silently, and so is any failed result.
                if (event.status != 5) return
                val url = request.pageUrl
                // A request without a pageUrl still downloads, but no navigation event is sent.
                if (url !== null) {
                    val appEvent = AppEventJson.create("type", "GoToPage")
                    // The data property holds GoToPageAppEvent serialized by Gson into a JSON
                    // string, so JS receives it as a string nested inside the outer JSON text.
                    appEvent.addProperty("data", GsonHolder.JsonHelper.toJson(GoToPageAppEvent(url)))
                    // The whole event object is sent as text through the module's React context,
                    // on the same channel the other download listeners use.
                    module.reactApplicationContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        .emit("didReceiveAppEvent", appEvent.toString())
                }
            }
        }
    }

    /**
     * Works like DeferredUninstallCallback: success resolves an empty ok result, and failure keeps
     * only the message.
     */
    class CancelDFModulesInstallCallback(private val resolver: PromiseResolver<CommonResult<BridgeResultPayload>>) : CancelInstallListener {
        override fun onResult(result: CommonResult<BridgeResultPayload>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(CommonResult.ok())
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Rebuilds a successful combined download result with CommonResult.ok around its payload; a
     * failure keeps only its message.
     */
    class DownloadDFModulesAndRNBundlesCallback(private val resolver: PromiseResolver<CommonResult<DFDownloadAndRnBundlesResult>>) : DownloadModulesAndRnBundlesListener {
        override fun onResult(result: CommonResult<DFDownloadAndRnBundlesResult>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(CommonResult.ok(result.payload as DFDownloadAndRnBundlesResult))
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Rebuilds a successful bundle download result around its payload; a failure keeps only its
     * message.
     */
    class DownloadRnBundlesCallback(private val resolver: PromiseResolver<CommonResult<RnBundleDownloadResult>>) : RnDownloadListener {
        override fun onResult(result: CommonResult<RnBundleDownloadResult>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(CommonResult.ok(result.payload as RnBundleDownloadResult))
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Passes the bundle status list result through unchanged.
     */
    class RNBundleStatusCallback(private val resolver: PromiseResolver<CommonResult<RnBundleStatusListResponse>>) : RnBundleStatusListListener {
        override fun onResult(result: CommonResult<RnBundleStatusListResponse>) {
            resolver.resolve(result)
        }
    }

    /**
     * Used by downloadModules. It behaves the same as DownloadDFModulesCallback; the two differ
     * only in which bridge method builds them.
     */
    class DownloadModulesCallback(private val resolver: PromiseResolver<CommonResult<DFDownloadResult>>) : DownloadModulesListener {
        override fun onResult(result: CommonResult<DFDownloadResult>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(CommonResult.ok(result.payload as DFDownloadResult))
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Used by downloadDFModules: success rebuilds an ok result around the payload, and failure
     * keeps the message.
     */
    class DownloadDFModulesCallback(private val resolver: PromiseResolver<CommonResult<DFDownloadResult>>) : DownloadModulesListener {
        override fun onResult(result: CommonResult<DFDownloadResult>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(CommonResult.ok(result.payload as DFDownloadResult))
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Unlike the other download callbacks, a successful result is passed on as received rather
     * than rebuilt; only failures are reduced to their message.
     */
    class DownloadSessionStatusCallback(private val resolver: PromiseResolver<CommonResult<DFDownloadEvent>>) : DownloadEventListener {
        override fun onResult(result: CommonResult<DFDownloadEvent>) {
            if (result.code == DFResultCode.SUCCESS.value) {
                resolver.resolve(result)
            } else {
                resolver.resolve(CommonResult.fail(result.message))
            }
        }
    }

    /**
     * Empty per-module progress listener for the combined download, where progress reaches JS
     * through the combined event listener instead.
     */
    class ModuleProgressCallback : DownloadEventListener {
        override fun onResult(result: CommonResult<DFDownloadEvent>) {
            // no-op
        }
    }

    /**
     * Empty bundle progress callback for the combined download, for the same reason.
     */
    class NoOpRNBundleDownloadCallback : DynamicFeaturesCallback {
        override fun fetchFeatures(result: CommonResult<RnBundleDownloadResponse>) {
            // no-op
        }
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Resolves a list of module states built by CheckInstalledModulesCallback from provider status
     * codes, not the raw status response that getDFModuleStatus returns.
     */
    @ReactMethod
    fun checkInstalledModules(json: String, promise: Promise) {
        // The resolver is created before the try, so the catch can still settle the promise when
        // JSON parsing fails.
        val resolver = PromiseResolver<CommonResult<DFModuleStatusList>>(promise)

        try {
            val request = GsonHolder.JsonHelper.fromJson(json, CheckInstalledModulesRequest::class.java)
            DynamicFeatureInstaller.provider.getModuleStatus(request.moduleNames, CheckInstalledModulesCallback(resolver))
        } catch (e: Exception) {
            // Only failures raised before the provider returns land here, and a null exception
            // message becomes an empty string. Later outcomes arrive through the callback.
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    @ReactMethod
    fun deferredUninstall(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<BridgeResultPayload>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DeferredUninstallRequest::class.java)
            DynamicFeatureInstaller.provider.deferredUninstall(request.moduleNames, DeferredUninstallCallback(resolver))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Starts a module download whose promise settles with the final result. Meanwhile, each
     * successful progress event is also sent to JS as a DynamicFeaturesDownloadSessionStatus app
     * event.
     */
    @ReactMethod
    fun downloadDFModules(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFDownloadResult>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DownloadDFModulesRequest::class.java)
            DynamicFeatureInstaller.provider
                .downloadDFModules(
                    request.moduleNames,
                    request.confirmThreshold,
                    request.languages,
                    DownloadDFModulesCallback(resolver),
                    object : DownloadEventListener {
                        // Runs once per progress event; failed events never reach JS.
                        override fun onResult(result: CommonResult<DFDownloadEvent>) {
                            if (result.code == DFResultCode.SUCCESS.value) {
                                val event = result.payload as DFDownloadEvent
                                val appEvent = AppEventJson.create("type", "DynamicFeaturesDownloadSessionStatus")
                                // The data property comes from event.toJson(), so JS sees the
                                // provider's own event serialization.
                                appEvent.addProperty("data", event.toJson())
                                reactApplicationContext
                                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                                    .emit("didReceiveAppEvent", appEvent.toString())
                                // A null confirmThreshold counts as 0. A threshold of 3 with
                                // status 8 asks for confirmation, while null or 0 never does.
                                if ((request.confirmThreshold ?: 0) > 0) {
                                    if (event.status == 8) {
                                        // Without a current activity, confirmation is skipped for
                                        // this event. The event was already emitted above, so JS
                                        // still sees the status.
                                        val act = currentActivity ?: return
                                        // Confirmation uses whichever activity is current when the
                                        // event arrives, together with the event's sessionId.
                                        DynamicFeatureInstaller.provider.requestUserConfirmation(event.sessionId, act)
                                    }
                                }
                            }
                        }
                    }
                )
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Downloads modules and RN bundles together, and the promise settles with the combined result.
     * Progress reaches JS only through the combined listener, as
     * DynamicFeaturesCombinedDownloadSessionStatus events.
     */
    @ReactMethod
    fun downloadDFModulesAndRNBundles(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFDownloadAndRnBundlesResult>>(promise)

        try {
            val req = GsonHolder.JsonHelper.fromJson(json, DownloadDFModulesAndRnBundlesRequest::class.java)
            // Despite its name, this listener emits every successful combined event and may
            // request confirmation.
            val emptyEvent = object : CombinedDownloadEventListener {
                override fun onResult(result: CommonResult<CombinedDownloadEvent>) {
                    if (result.code == DFResultCode.SUCCESS.value) {
                        val event = result.payload as CombinedDownloadEvent
                        val appEvent = AppEventJson.create("type", "DynamicFeaturesCombinedDownloadSessionStatus")
                        appEvent.addProperty("data", event.toJson())
                        reactApplicationContext
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                            .emit("didReceiveAppEvent", appEvent.toString())

                        // A null or non-positive threshold stops here, after the event was
                        // emitted. These early returns test the same conditions as the nested ifs
                        // in downloadDFModules.
                        if ((req.confirmThreshold ?: 0) <= 0) {
                            return
                        }
                        if (event.status != 8) {
                            return
                        }
                        val act = currentActivity ?: return
                        // The combined event's sessionId can be null, and a null id skips
                        // confirmation. Otherwise it is converted with toInt before being passed
                        // to requestUserConfirmation.
                        val sessionId = event.sessionId ?: return
                        DynamicFeatureInstaller.provider.requestUserConfirmation(sessionId.toInt(), act)
                    }
                }
            }
            // The provider call takes separate per-module and per-bundle listeners; here both do
            // nothing.
            val emptyDf = ModuleProgressCallback()
            val emptyRn = NoOpRNBundleDownloadCallback()
            // Argument order here is moduleNames, languages, confirmThreshold, bundleNames. In
            // downloadDFModules, confirmThreshold comes before languages.
            DynamicFeatureInstaller.provider
                .downloadDFModulesAndRnBundles(
                    req.moduleNames,
                    req.languages,
                    req.confirmThreshold,
                    req.bundleNames,
                    DownloadDFModulesAndRNBundlesCallback(resolver),
                    emptyEvent,
                    emptyDf,
                    emptyRn
                )
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Downloads modules with a fixed confirm threshold of 1 instead of one from the request.
     * Progress goes only to GoToPageEventCallback, which emits nothing but the navigation event,
     * so this path never requests confirmation.
     */
    @ReactMethod
    fun downloadModules(type: Int, json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFDownloadResult>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DownloadModulesRequest::class.java)
            // The module instance is passed so the callback can reach the React context when it
            // emits.
            DynamicFeatureInstaller.provider.downloadDFModules(request.moduleNames, 1, request.languages, DownloadModulesCallback(resolver), GoToPageEventCallback(request, this))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Downloads RN bundles; the promise settles with the final result. Successful progress events
     * go to JS as DynamicFeaturesRNDownloadSessionStatus, thinned out as described below.
     */
    @ReactMethod
    fun downloadRNBundles(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<RnBundleDownloadResult>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DownloadRnBundlesRequest::class.java)
            // Bundle names come first here, followed by module names and languages.
            DynamicFeatureInstaller.provider
                .downloadRnBundles(
                    request.bundleNames,
                    request.moduleNames,
                    request.languages,
                    DownloadRnBundlesCallback(resolver),
                    object : DynamicFeaturesCallback {
                        override fun fetchFeatures(result: CommonResult<RnBundleDownloadResponse>) {
                            if ((result.code == DFResultCode.SUCCESS.value)) {
                                val event = result.payload as RnBundleDownloadResponse
                                val appEvent = AppEventJson.create("type", "DynamicFeaturesRNDownloadSessionStatus")
                                appEvent.addProperty("data", event.toJson())
                                // while status is 2, only every 25th progress value is emitted
                                if ((event.status == 2) && (event.progress % 25 != 0)) return
                                // During status 2, progress 50 reaches this emit, while 30 or 51
                                // returned above. Under any other status, every successful event
                                // arrives here.
                                reactApplicationContext
                                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                                    .emit("didReceiveAppEvent", appEvent.toString())
                            }
                        }
                    }
                )
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Passes the combined status result through unchanged. The request names bundles in
     * rnBundleNames, whereas getRNBundleStatus reads bundleNames.
     */
    @ReactMethod
    fun getDFModuleAndRNBundleStatus(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFModuleAndRnBundleStatusResponse>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DFModuleAndRnBundleStatusRequest::class.java)
            DynamicFeatureInstaller.provider
                .getDFModuleAndRnBundleStatus(
                    request.moduleNames,
                    request.rnBundleNames,
                    DFModuleAndRnBundleStatusCallback(resolver)
                )
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Same provider call as checkInstalledModules, but the promise gets the raw status response,
     * numeric statuses included.
     */
    @ReactMethod
    fun getDFModuleStatus(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFStatusListResponse>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DFModuleStatusRequest::class.java)
            DynamicFeatureInstaller.provider.getModuleStatus(request.moduleNames, DFModuleStatusCallback(resolver))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Queries a single session by sessionId. DownloadSessionStatusCallback passes a successful
     * result on whole.
     */
    @ReactMethod
    fun getDFModulesDownloadSessionStatus(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFDownloadEvent>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DownloadSessionStatusRequest::class.java)
            DynamicFeatureInstaller.provider.getDownloadSessionStatus(request.sessionId, DownloadSessionStatusCallback(resolver))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Queries bundle statuses by bundleNames and passes the provider's result through unchanged.
     */
    @ReactMethod
    fun getRNBundleStatus(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<RnBundleStatusListResponse>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, RnBundleStatusRequest::class.java)
            DynamicFeatureInstaller.provider.getRnBundleStatus(request.bundleNames, RNBundleStatusCallback(resolver))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    @ReactMethod
    fun initDFModules(json: String, promise: Promise) {
        // The body is posted to the UI thread, so this method returns before the request is even
        // parsed. Parse and provider exceptions are caught inside the posted block.
        UiThreadUtil.runOnUiThread {
            val resolver = PromiseResolver<CommonResult<BridgeResultPayload>>(promise)
            try {
                val request = GsonHolder.JsonHelper.fromJson(json, InitDFModulesRequest::class.java)
                // The request field read here is modules, not moduleNames as in the other
                // requests.
                DynamicFeatureInstaller.provider.initDFModules(request.modules, InitDFModulesCallback(resolver))
            } catch (e: Exception) {
                resolver.resolve(CommonResult.fail(e.message ?: ""))
            }
        }
    }

    /**
     * Checks a single moduleName rather than a list.
     */
    @ReactMethod
    fun isDFModuleSupported(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<DFSupportedResponse>>(promise)
        try {
            val request = GsonHolder.JsonHelper.fromJson(json, DFModuleSupportedRequest::class.java)
            DynamicFeatureInstaller.provider.isDFModuleSupported(request.moduleName, DFModuleSupportedCallback(resolver))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }

    /**
     * Cancels an install by sessionId. Success resolves an empty ok result, and failure keeps only
     * the message.
     */
    @ReactMethod
    fun cancelDFModulesInstall(json: String, promise: Promise) {
        val resolver = PromiseResolver<CommonResult<BridgeResultPayload>>(promise)

        try {
            val request = GsonHolder.JsonHelper.fromJson(json, CancelDFModulesInstallRequest::class.java)
            val provider = DynamicFeatureInstaller.provider
            provider.cancelDFModulesInstall(request.sessionId, CancelDFModulesInstallCallback(resolver))
        } catch (e: Exception) {
            resolver.resolve(CommonResult.fail(e.message ?: ""))
        }
    }
}
