package com.dalveren.leego.adapter.tracker

import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.adapter.packagermanager.model.DREAsset

/*
 * The install tracking points of the DRE asset manager. Each event goes to the default namespace's
 * breadcrumb log with the asset it concerns.
 */

private fun track(event: String, asset: DREAsset?, detail: String? = null) {
    DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
        ?.logInfo("track $event ${asset?.assetInfo ?: ""}${detail?.let { " $it" } ?: ""}", null)
}

fun trackDownloadBegin(asset: DREAsset) = track("download_begin", asset)

fun trackInstallBegin(asset: DREAsset) = track("install_begin", asset)

fun trackInstallSuccess(asset: DREAsset) = track("install_success", asset)

fun trackInstallUnZipFail(asset: DREAsset) = track("install_unzip_fail", asset)

fun trackInstallInstallPictureFaile(asset: DREAsset) = track("install_picture_fail", asset)

fun trackInstallCreateLockFileFail(asset: DREAsset) = track("install_create_lock_fail", asset)

fun DREAsset.trackInstallZipFileNotExist() = track("install_zip_not_exist", this)

fun DREAsset.trackInstallDeleteDesDirFail() = track("install_delete_dir_fail", this)

fun trackKeyError(code: Int, message: String, page: Any?, asset: DREAsset?) =
    track("key_error", asset, "$code $message${page?.let { " page=$it" } ?: ""}")
