package com.dalveren.leego.adapter.packagermanager.model

/** One entry of the remote asset list: the asset that the config service offers for a module. */
class DREAssetsConfig(var remoteAsset: DREAsset? = null)
