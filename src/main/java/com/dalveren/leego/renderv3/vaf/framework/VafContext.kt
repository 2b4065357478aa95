package com.dalveren.leego.renderv3.vaf.framework

import android.content.Context
import com.dalveren.leego.packagemanager.model.DREBundleInfo
import com.dalveren.leego.renderv3.vaf.virtualview.task.ItemTaskManager

/**
 * The render context of one DRE bundle's pages: the Android context and the identity of the bundle
 * (name, version, version code) that the render data cached across runs is keyed by, and the item
 * views that its containers prepare ahead.
 */
class VafContext(val context: Context, val bundleInfo: DREBundleInfo) {
    val dreBundleName: String get() = bundleInfo.bundleName
    val bundleVersion: String? get() = bundleInfo.dreAsset?.version
    val dreVersionCode: Int get() = bundleInfo.versionCode

    /** Makes the item view of a template for its data; none is set until the page's templates are loaded. */
    var itemCreator: ItemTaskManager.ItemCreator? = null

    /** The item views that the containers of this context share. */
    val taskManager: ItemTaskManager by lazy { ItemTaskManager(this) }
}
