/*
 * Gives each of the seven AssetUpdateListener callbacks shown an empty body, so a subclass
 * overrides only the events it handles and the rest do nothing when called.
 */
package com.dalveren.leego.packagemanager;

import androidx.annotation.NonNull;

import com.dalveren.leego.adapter.packagermanager.model.DREAsset;
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig;

public class BaseAssetUpdateListener implements AssetUpdateListener {
    @Override
    public void onLocalAssetsReady() {
    }

    @Override
    public void onRemoteAssetsReady() {
    }

    @Override
    public void onRollbackListReady() {
    }

    @Override
    public void onFetchRemoteConfigSuccess(@NonNull DREAssetsConfig config) {
    }

    @Override
    public void onAssetUpdateStart(@NonNull DREAsset remoteAsset) {
    }

    @Override
    public void onAssetUpdateSuccess(@NonNull DREAsset remoteAsset, @NonNull UpdateSuccessParam param) {
    }

    /**
     * A failure's errorCode and msg are discarded here unless a subclass overrides this method.
     */
    @Override
    public void onAssetUpdateFailed(@NonNull DREAsset remoteAsset, int errorCode, @NonNull String msg) {
    }
}
