package com.dalveren.addon.pfbmanager.impl

import android.app.Activity
import android.content.Context
import com.dalveren.addon.pfbmanager.PfbCallback
import com.dalveren.addon.pfbmanager.PfbManager
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** The PFB kept in shared preferences; bundles are fetched with OkHttp. */
class StoredPfbManager(context: Context, private val client: OkHttpClient) : PfbManager {

    private val prefs = context.getSharedPreferences("pfb_manager", Context.MODE_PRIVATE)

    override fun download(activity: Activity?, url: String, callback: PfbCallback) {
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("PFB download failed: HTTP ${it.code}")
                        val bundle = JsonParser.parseString(it.body?.string().orEmpty()).asJsonObject
                        val editor = prefs.edit()
                        for ((key, value) in bundle.entrySet()) editor.putString(key, value.asString)
                        editor.apply()
                    }
                    callback.onSuccess(true)
                } catch (e: Exception) {
                    callback.onError(e)
                }
            }
        })
    }

    override fun getLoadedPfb(): Map<String, String> =
        prefs.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

    override fun setPfb(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
