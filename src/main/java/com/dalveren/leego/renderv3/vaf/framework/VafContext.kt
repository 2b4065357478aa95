package com.dalveren.leego.renderv3.vaf.framework

import android.content.Context
import com.dalveren.leego.packagemanager.model.DREBundleInfo

/**
 * The render context of one DRE bundle's pages: the Android context and the identity of the bundle
 * (name, version, version code) that the render data cached across runs is keyed by.
 */
class VafContext(val context: Context, val bundleInfo: DREBundleInfo) {
    val dreBundleName: String get() = bundleInfo.bundleName
    val bundleVersion: String? get() = bundleInfo.dreAsset?.version
    val dreVersionCode: Int get() = bundleInfo.versionCode
}
