/*
 * Extension functions that map a DREAsset to its files on disk and read its state from them. A
 * version is downloaded under downloadPath()/moduleName/versionCode and unpacked under
 * bundleUnzipPath()/moduleName/versionCode. The UNZIP_SUCCESS_LOCK file in the unpacked folder
 * marks the version as ready: setAvailable writes it and isAvailable tests for it. needDownload
 * and needUpdate compare versionCode with the numeric folder names under the module folder, and
 * the file readers and getBundleInfo resolve paths inside the unpacked version folder.
 */
package com.dalveren.leego.packagemanager.util

import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.js.core.util.HMLog
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.packagemanager.DREAssetsConstants
import com.dalveren.leego.packagemanager.FileUtils
import com.dalveren.leego.packagemanager.model.DREBundleInfo

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

fun DREAsset.setAvailable(usePlugin: Boolean = false): Boolean {
    try {
        // The marker is created even when usePlugin is false; with usePlugin it is then
        // overwritten with the asset serialized as JSON, so the same file both marks readiness and
        // stores the asset.
        File(getJsUnzipRootPath(), DREAssetsConstants.UNZIP_SUCCESS_LOCK).createNewFile()
        if (usePlugin) {
            if (DREAssetManager.RMS_REVAMP_OPT) {
                File(
                    getJsUnzipRootPath(), DREAssetsConstants.UNZIP_SUCCESS_LOCK
                ).writeText(DREAssetManager.exposedGson.toJson(this))
            } else {
                File(
                    getJsUnzipRootPath(), DREAssetsConstants.UNZIP_SUCCESS_LOCK
                ).writeText(DREAssetManager.gson.toJson(this))
            }
        }
    } catch (e: Exception) {
        // Any failure is logged and reported under the default namespace and turns into false.
        val tag = "DREAssetManager setAvailable fail  ${e.message} $assetInfo"
        DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.logInfo(tag, null)
        DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        return false
    }
    return true
}

/* The same paths and state as properties, under the names that the asset manager reads. */
val DREAsset.isAvailable: Boolean
    /**
     * The explicit JVM names keep each property getter from compiling to the same static signature
     * as the extension function of the same name.
     */
    @JvmName("isAvailableProperty") get() = isAvailable()

val DREAsset.jsUnzipRootPath: String
    @JvmName("jsUnzipRootPathProperty") get() = getJsUnzipRootPath()

val DREAsset.downloadRootPath: String
    @JvmName("downloadRootPathProperty") get() = getDownloadRootPath()

fun DREAsset.isAvailable(): Boolean {
    return File(getJsUnzipRootPath(), DREAssetsConstants.UNZIP_SUCCESS_LOCK).exists()
}

fun DREAsset.skeletonFileExist(): Boolean {
    return File(getJsUnzipRootPath() + "/" + DREAssetsConstants.SKELETON_PATH).isFile
}

fun DREAsset.needDownload(): Boolean {
    val file = File(getModuleUnzipRootPath())
    // A missing module folder, or no marker for this version, asks for a download before any
    // folder is listed.
    if (!file.exists() || !isAvailable()) {
        return true
    }
    // With this flag the marker alone decides, so an available version never needs a download.
    if (DREAssetManager.RMS_REVAMP_OPT) {
        return false
    }
    // version folder names, non-numeric entries become -1
    val versionName = file.list()?.map { str ->
        try {
            str.toInt()
        } catch (e: NumberFormatException) {
            -1
        }
    }?.sortedDescending()
    if (versionName == null || versionName.isEmpty()) {
        return true
    }
    // A download is needed only when no folder name parses to versionCode: folders 3, 12 and tmp
    // give 12, 3, -1, so versionCode 12 needs none and 15 does.
    val list = versionName.filter { version -> version == versionCode }
    return list.isEmpty()
}

fun DREAsset.needUpdate(): Boolean {
    val file = File(getModuleUnzipRootPath())
    if (!file.exists() || !isAvailable()) {
        return true
    }
    val versionName = file.list()?.map { str ->
        try {
            str.toInt()
        } catch (e: NumberFormatException) {
            -1
        }
    }?.sortedDescending()
    if (versionName == null || versionName.isEmpty()) {
        return true
    }
    // Only the highest folder number counts: with folders 12 and 3, versionCode 15 gives true, and
    // 12 or 3 gives false.
    return versionName[0] < versionCode
}

/**
 * Passes only this version's download folder and unpacked folder to FileUtils.deleteFile, and
 * skips each one that does not exist.
 */
fun DREAsset.rollback() {
    val downloadPathFile = File(getDownloadRootPath())
    if (downloadPathFile.exists()) {
        FileUtils.deleteFile(downloadPathFile)
    }
    val unzipPathFile = File(getJsUnzipRootPath())
    if (unzipPathFile.exists()) {
        FileUtils.deleteFile(unzipPathFile)
    }
}

fun DREAsset.getEmbeddedPath(): String {
    return DREAssetsConstants.DRE_EMBEDDED_ASSET_DIR + moduleName + ".zip"
}

fun DREAsset.getDownloadPath(): String {
    return "${getDownloadRootPath()}/$moduleName.zip"
}

fun DREAsset.getDownloadRootPath(): String {
    return DREAssetsConstants.downloadPath() + "/" + moduleName + "/" + versionCode
}

fun DREAsset.getModuleUnzipRootPath(): String {
    return DREAssetsConstants.bundleUnzipPath() + "/" + moduleName
}

fun DREAsset.getJsUnzipRootPath(): String {
    return getModuleUnzipRootPath() + "/" + versionCode
}

fun DREAsset.getSourcePath(): String {
    // The .js file is preferred; when it is not a regular file, the .hbc path is returned whether
    // or not it exists, and isSourceExist checks for that.
    var mainJsFile = getJsUnzipRootPath() + "/" + moduleName + ".js"
    if (!File(mainJsFile).isFile) {
        mainJsFile = getJsUnzipRootPath() + "/" + moduleName + ".hbc"
    }
    return mainJsFile
}

fun DREAsset.isSourceExist(): Boolean {
    return File(getSourcePath()).exists()
}

fun DREAsset.getSkeletonStr(): String? {
    return getFileContentStr(DREAssetsConstants.SKELETON_PATH)
}

fun DREAsset.getProfileStr(): String? {
    return getFileContentStr("profile.json")
}

/**
 * Reads the whole file under the unpacked version folder as UTF-8, so getProfileStr reads
 * profile.json from that folder; a missing file returns null, and a read failure is logged and
 * reported, then also returns null.
 */
fun DREAsset.getFileContentStr(pathRelativeBundle: String): String? {
    val outputStream = ByteArrayOutputStream()
    try {
        val skeletonPath = getJsUnzipRootPath() + "/" + pathRelativeBundle
        val inputStream: InputStream? =
            if (File(skeletonPath).exists()) FileInputStream(skeletonPath) else null
        if (inputStream != null) {
            val buffer = ByteArray(1024)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                outputStream.write(buffer, 0, len)
            }
            outputStream.close()
            inputStream.close()
            return String(outputStream.toByteArray(), Charsets.UTF_8)
        }
    } catch (e: Exception) {
        HMLog.e("DRENative", e.localizedMessage)
        DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
    }
    return null
}

fun DREAsset.getBundleInfo(): DREBundleInfo = DREBundleInfo(
    this,
    moduleName,
    versionCode,
    getSourcePath(),
    getJsUnzipRootPath(),
    enableModuleCache
).apply {
    // Inside apply, a bare md5 would name the bundle info's own field, so the qualified this
    // copies the asset's md5 across after construction.
    md5 = this@getBundleInfo.md5
}
