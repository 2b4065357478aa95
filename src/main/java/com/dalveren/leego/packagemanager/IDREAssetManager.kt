package com.dalveren.leego.packagemanager

import android.app.Application
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import java.util.concurrent.CopyOnWriteArrayList

/** What an asset manager offers: start, update, fetch a module's bundle, and the version rules. */
abstract class IDREAssetManager {

    private val listeners = CopyOnWriteArrayList<AssetUpdateListener>()

    fun getListeners(): MutableList<AssetUpdateListener> = listeners

    abstract fun startUp(context: Application)

    abstract fun updateLatestAssets(from: String)

    abstract fun fetchAsset(moduleName: String, callbackOnMain: Boolean = false): DREAsset?

    abstract fun fetchAsset(moduleName: String, callbackOnMain: Boolean, callback: (asset: DREAsset?) -> Unit)

    abstract fun hasNewVersion(moduleName: String, versionCode: Int): Boolean

    abstract fun isRollback(moduleName: String, versionCode: Int): Boolean
}
