package com.dalveren.leego.adapter.imageloader.impl

import android.content.Context
import java.io.File

/** Finds a bundle's images: names from the image manifest resolve to files under the bundle. */
class DREImageLoaderAdapter(val context: Context?, val bundlePath: String) {

    fun resolve(name: String, manifest: Map<String?, Any?>?): File =
        File(bundlePath, (manifest?.get(name) as? String) ?: name)
}
