package com.dalveren.addon.dynamicfeatures.proto

import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult

// What the dynamic-features provider answers through, one listener per kind of answer.

fun interface InitListener { fun onResult(result: CommonResult<BridgeResultPayload>) }

fun interface DeferredUninstallListener { fun onResult(result: CommonResult<BridgeResultPayload>) }

fun interface CancelInstallListener { fun onResult(result: CommonResult<BridgeResultPayload>) }

fun interface ModuleStatusListener { fun onResult(result: CommonResult<DFStatusListResponse>) }

fun interface SupportedListener { fun onResult(result: CommonResult<DFSupportedResponse>) }

fun interface RnBundleStatusListener { fun onResult(result: CommonResult<DFModuleAndRnBundleStatusResponse>) }

fun interface RnBundleStatusListListener { fun onResult(result: CommonResult<RnBundleStatusListResponse>) }

fun interface DownloadModulesListener { fun onResult(result: CommonResult<DFDownloadResult>) }

fun interface DownloadEventListener { fun onResult(result: CommonResult<DFDownloadEvent>) }

fun interface RnDownloadListener { fun onResult(result: CommonResult<RnBundleDownloadResult>) }

fun interface CombinedDownloadEventListener { fun onResult(result: CommonResult<CombinedDownloadEvent>) }

fun interface DownloadModulesAndRnBundlesListener { fun onResult(result: CommonResult<DFDownloadAndRnBundlesResult>) }
