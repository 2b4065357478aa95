package com.dalveren.app.dre

import com.dalveren.leego.adapter.packagermanager.IDREAssetDataProvider
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig
import com.dalveren.leego.dre.base.log.LogUtils
import com.dalveren.leego.packagemanager.DREAssetManager
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The DRE bundle list that the app gives the asset manager: the CCMS asset list on the app's server
 * (setting app.server.url), GET <server>/ccms/app/dre/asset_list.json, a JSON list of
 * {"remoteAsset": {moduleName, versionCode, url, md5, rollback}}. No list without the setting or an
 * answer; its MD5 is not known beforehand, so every config pass fetches it.
 */
class DREAssetListProvider : IDREAssetDataProvider {
    private val client = OkHttpClient()

    override val assetConfigMd5: String? = null

    override fun fetchAssets(): List<DREAssetsConfig>? {
        val server = System.getProperty("app.server.url") ?: return null
        return try {
            val request = Request.Builder().url(server.trimEnd('/') + PATH).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                DREAssetManager.gson.fromJson(response.body?.string(), Array<DREAssetsConfig>::class.java)?.toList()
            }
        } catch (e: Exception) {
            LogUtils.e(DREAssetManager.TAG, "asset list: $e")
            null
        }
    }

    companion object {
        const val PATH = "/ccms/app/dre/asset_list.json"
    }
}
