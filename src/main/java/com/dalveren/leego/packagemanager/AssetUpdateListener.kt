package com.dalveren.leego.packagemanager

import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig

/** Events of the asset manager while it reads the asset list and installs bundles. */
interface AssetUpdateListener {

    class UpdateSuccessParam {
        /** True when the bundle was already unzipped on disk, with nothing downloaded. */
        var localUnzipReady: Boolean = false
    }

    fun onLocalAssetsReady() {}

    fun onRemoteAssetsReady() {}

    fun onRollbackListReady() {}

    fun onFetchRemoteConfigSuccess(config: DREAssetsConfig) {}

    fun onAssetUpdateStart(remoteAsset: DREAsset) {}

    fun onAssetUpdateSuccess(remoteAsset: DREAsset, param: UpdateSuccessParam = UpdateSuccessParam())

    fun onAssetUpdateFailed(remoteAsset: DREAsset, errorCode: Int, msg: String)
}
