package com.dalveren.addon.dynamicfeatures.proto

import com.google.gson.annotations.SerializedName

// The JSON requests of the DynamicFeatures bridge methods, as JS sends them.

class CheckInstalledModulesRequest(@SerializedName("moduleNames") val moduleNames: List<String?> = emptyList())

class DeferredUninstallRequest(@SerializedName("moduleNames") val moduleNames: List<String?> = emptyList())

class DFModuleStatusRequest(@SerializedName("moduleNames") val moduleNames: List<String?> = emptyList())

class DFModuleSupportedRequest(@SerializedName("moduleName") val moduleName: String? = null)

class InitDFModulesRequest(@SerializedName("modules") val modules: List<String?> = emptyList())

/** confirmThreshold: a download bigger than this many bytes asks the user first; null or 0 never asks. */
class DownloadDFModulesRequest(
    @SerializedName("moduleNames") val moduleNames: List<String?> = emptyList(),
    @SerializedName("confirmThreshold") val confirmThreshold: Int? = null,
    @SerializedName("languages") val languages: List<String?>? = null
)

/** pageUrl: the page that JS is sent to once the modules are installed. */
class DownloadModulesRequest(
    @SerializedName("moduleNames") val moduleNames: List<String?> = emptyList(),
    @SerializedName("languages") val languages: List<String?>? = null,
    @SerializedName("pageUrl") val pageUrl: String? = null
)

class DownloadRnBundlesRequest(
    @SerializedName("bundleNames") val bundleNames: List<String?> = emptyList(),
    @SerializedName("moduleNames") val moduleNames: List<String?>? = null,
    @SerializedName("languages") val languages: List<String?>? = null
)

class DownloadDFModulesAndRnBundlesRequest(
    @SerializedName("moduleNames") val moduleNames: List<String?> = emptyList(),
    @SerializedName("languages") val languages: List<String?>? = null,
    @SerializedName("confirmThreshold") val confirmThreshold: Int? = null,
    @SerializedName("bundleNames") val bundleNames: List<String?> = emptyList()
)

class DFModuleAndRnBundleStatusRequest(
    @SerializedName("moduleNames") val moduleNames: List<String?> = emptyList(),
    @SerializedName("rnBundleNames") val rnBundleNames: List<String?> = emptyList()
)

class RnBundleStatusRequest(@SerializedName("bundleNames") val bundleNames: List<String?> = emptyList())

class DownloadSessionStatusRequest(@SerializedName("sessionId") val sessionId: Int = 0)

class CancelDFModulesInstallRequest(@SerializedName("sessionId") val sessionId: Int = 0)
