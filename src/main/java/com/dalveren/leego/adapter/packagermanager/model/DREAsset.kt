package com.dalveren.leego.adapter.packagermanager.model

import com.google.gson.annotations.Expose

/**
 * One DRE bundle (a zipped JS module with its templates and images) at one version, as the asset
 * list of the config service names it. The @Expose fields are what is kept on disk.
 */
class DREAsset(
    @Expose var moduleName: String = "",
    @Expose var versionCode: Int = 0,
    @Expose var url: String? = null,
    @Expose var md5: String = "",
    /** Versions of this module that must not be used any more. */
    @Expose var rollback: List<Int>? = null,
    @Expose var isEmbedded: Boolean = false,
    @Expose var isDebug: Boolean = false,
    @Expose var enableModuleCache: Boolean = false,
) {
    var timestamp: Long = System.currentTimeMillis()
    var preparedCompleted: Boolean = false
    var engineVersion: String? = null
    var dreBuildId: String? = null
    var imgManifest: Map<String?, Any?>? = null
    var templateMD5: Map<String, String?>? = null

    /** The bundle version as the error reports label it. */
    val version: String
        get() = versionCode.toString()

    val assetInfo: String
        get() = "${moduleName}_$versionCode embedded=$isEmbedded debug=$isDebug url=$url"

    override fun toString(): String = assetInfo
}
