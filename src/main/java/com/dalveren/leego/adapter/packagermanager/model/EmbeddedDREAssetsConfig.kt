package com.dalveren.leego.adapter.packagermanager.model

/** The manifest of the bundles shipped in the app's assets. */
class EmbeddedDREAssetsConfig(var embeddedAssets: List<DREAsset>? = null)
