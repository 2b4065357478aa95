package com.dalveren.addon.dynamicfeatures.proto

import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.GsonHolder
import com.google.gson.annotations.SerializedName

// The payloads that the dynamic-features provider answers with. Module status: 0 not installed,
// 1 installed, 2 installed until the next update (a deferred uninstall). Session and bundle
// download status: 1 pending, 2 downloading, 5 installed, 6 failed, 7 canceled, 8 waiting for the
// user's confirmation. Bundle status: 0 not downloaded, 1 ready.

class DFModuleStatus(@SerializedName("moduleName") val moduleName: String?, @SerializedName("status") val status: Int) {
    fun moduleName() = moduleName
    fun status() = status
}

class DFStatusListResponse(@SerializedName("statuses") val statuses: List<DFModuleStatus>) : BridgeResultPayload() {
    fun statuses() = statuses
}

class DFModuleState(@SerializedName("moduleName") val moduleName: String?, @SerializedName("installed") val installed: Boolean)

class DFModuleStatusList(@SerializedName("modules") val modules: List<DFModuleState>) : BridgeResultPayload()

class DFSupportedResponse(@SerializedName("supported") val supported: Boolean) : BridgeResultPayload()

class DFDownloadEvent(
    @SerializedName("sessionId") val sessionId: Int,
    @SerializedName("moduleName") val moduleName: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("progress") val progress: Int
) : BridgeResultPayload() {
    fun moduleName() = moduleName
    fun status() = status
    fun toJson(): String = GsonHolder.JsonHelper.toJson(this)
}

class DFDownloadResult(@SerializedName("code") val code: Int, @SerializedName("sessionId") val sessionId: Int) : BridgeResultPayload() {
    fun code() = code
}

class RnBundleStatus(@SerializedName("moduleName") val moduleName: String?, @SerializedName("status") val status: Int) {
    fun moduleName() = moduleName
    fun status() = status
}

class RnBundleStatusListResponse(@SerializedName("statuses") val statuses: List<RnBundleStatus>) : BridgeResultPayload() {
    fun statuses() = statuses
}

class DFModuleAndRnBundleStatusResponse(
    @SerializedName("moduleStatuses") val moduleStatuses: List<DFModuleStatus>,
    @SerializedName("rnBundleStatuses") val rnBundleStatuses: List<RnBundleStatus>
) : BridgeResultPayload()

class RnBundleDownloadResponse(
    @SerializedName("bundleName") val bundleName: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("progress") val progress: Int
) : BridgeResultPayload() {
    fun status() = status
    fun toJson(): String = GsonHolder.JsonHelper.toJson(this)
}

class RnBundleDownloadResult(@SerializedName("code") val code: Int, @SerializedName("bundleNames") val bundleNames: List<String?>) : BridgeResultPayload() {
    fun code() = code
}

class CombinedDownloadEvent(
    @SerializedName("sessionId") val sessionId: Long?,
    @SerializedName("status") val status: Int,
    @SerializedName("progress") val progress: Int
) : BridgeResultPayload() {
    fun toJson(): String = GsonHolder.JsonHelper.toJson(this)
}

class DFDownloadAndRnBundlesResult(
    @SerializedName("code") val code: Int,
    @SerializedName("sessionId") val sessionId: Int,
    @SerializedName("bundleNames") val bundleNames: List<String?>
) : BridgeResultPayload()

/** The result codes of the provider's answers. */
enum class DFResultCode(val value: Int) {
    SUCCESS(0),
    FAILED(1),
    UNSUPPORTED(3),
    NO_SESSION(5)
}
