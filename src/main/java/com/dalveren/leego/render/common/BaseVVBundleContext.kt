package com.dalveren.leego.render.common

import android.content.Context
import com.dalveren.leego.adapter.imageloader.impl.DREImageLoaderAdapter
import com.dalveren.leego.packagemanager.model.DREBundleInfo
import com.dalveren.leego.renderv3.vaf.framework.VafContext

/** The render-side state of one bundle: its image loader, image manifest and template checksums. */
open class BaseVVBundleContext(val bundleInfo: DREBundleInfo, val context: Context?) {
    var imageAdapter: DREImageLoaderAdapter? = null
        private set
    var imgManifest: Map<String?, Any?>? = null
        private set
    var templateMD5: Map<String, String?>? = null
        private set
    var destroyed = false
        private set

    /** The render context of the bundle's pages; none without an app context. */
    val vafContext: VafContext? = context?.let { VafContext(it, bundleInfo) }

    fun intImageAdapter(adapter: DREImageLoaderAdapter, manifest: Map<String?, Any?>?) {
        imageAdapter = adapter
        imgManifest = manifest
    }

    fun settemplateMD5(md5: Map<String, String?>?) {
        templateMD5 = md5
    }

    open fun onDestroy() {
        destroyed = true
    }
}
