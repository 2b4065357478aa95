package com.dalveren.leego.adapter.packagermanager

import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig

/** Source of the remote asset list (the CCMS asset config). */
interface IDREAssetDataProvider {
    /** MD5 of the current asset list, to tell whether it changed since the last start. */
    val assetConfigMd5: String?

    fun fetchAssets(): List<DREAssetsConfig>?
}
