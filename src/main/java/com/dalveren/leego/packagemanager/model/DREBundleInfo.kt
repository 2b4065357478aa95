/*
 * Describes one loaded bundle: its asset, name, version, JS paths and module-cache flag, plus a
 * mutable md5 and instant-module list. getBundleInfo gives a text summary, which toString also
 * returns.
 */
package com.dalveren.leego.packagemanager.model

import com.dalveren.leego.adapter.packagermanager.model.DREAsset

data class DREBundleInfo(
    val dreAsset: DREAsset?,
    val bundleName: String,
    val versionCode: Int,
    val jsSourcePath: String,
    val jsRootPath: String,
    val enableModuleCache: Boolean,
) {
    var md5: String = ""
    /**
     * Empty when the primary constructor is used; the secondary constructor sets it to null unless
     * a list is passed.
     */
    var instantModuleList: List<String>? = arrayListOf()

    /**
     * md5 and instantModuleList are body properties, so the generated equals, hashCode and copy
     * ignore them.
     */
    constructor(
        dreAsset: DREAsset?,
        bundleName: String,
        versionCode: Int,
        jsSourcePath: String,
        jsRootPath: String,
        enableModuleCache: Boolean,
        instantModuleList: List<String>? = null
    ) : this(
        dreAsset,
        bundleName,
        versionCode,
        jsSourcePath,
        jsRootPath,
        enableModuleCache
    ) {
        this.instantModuleList = instantModuleList;
    }

    /**
     * One field per line; isDebug prints "null" when dreAsset is null.
     */
    fun getBundleInfo() =
        "moduleName:${bundleName}\nversionCode:${versionCode}\njsSourcePath:$jsSourcePath\nmd5:${md5}\nenableModuleCache:$enableModuleCache\nisDebug: ${dreAsset?.isDebug}"

    override fun toString(): String {
        return getBundleInfo()
    }
}
