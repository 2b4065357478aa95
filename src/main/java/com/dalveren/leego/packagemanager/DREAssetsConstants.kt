package com.dalveren.leego.packagemanager

import java.io.File

/** Where bundles live: in the app's assets when shipped, and under the app's files when installed. */
object DREAssetsConstants {
    const val DRE_EMBEDDED_ASSET_DIR = "dre/"
    const val DRE_EMBEDDED_MANIFEST_PATH = DRE_EMBEDDED_ASSET_DIR + "manifest.json"
    const val UNZIP_SUCCESS_LOCK = "unzip_success.lock"
    const val SKELETON_PATH = "skeleton.json"

    private fun root(): File = File(checkNotNull(DREAssetManager.context) { "DREAssetManager not started" }.filesDir, "dre")

    fun bundleUnzipPath(): String = File(root(), "bundle").path

    fun downloadPath(): String = File(root(), "download").path
}
