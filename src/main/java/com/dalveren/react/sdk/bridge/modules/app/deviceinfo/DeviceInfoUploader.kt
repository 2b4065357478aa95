package com.dalveren.react.sdk.bridge.modules.app.deviceinfo

import android.content.Context
import android.os.Build
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.UploadDeviceInfoRequest
import com.dalveren.react.sdk.util.GsonUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Posts the device's model, system and app version with the page's scene and fields as JSON to
 * the app's server (the base URL is the setting app.server.url); answers error without one.
 */
class DeviceInfoUploader(context: Context, private val client: OkHttpClient) : IUploadDeviceInfoProvider {
    private val appContext = context.applicationContext

    override fun uploadDeviceInfo(request: UploadDeviceInfoRequest?, resolver: PromiseResolver<Any?>) {
        val base = System.getProperty(SERVER_URL)
        if (base.isNullOrEmpty()) {
            resolver.resolve(DataResponse.error("no server"))
            return
        }
        val info = LinkedHashMap<String, Any?>()
        request?.extra?.let { info.putAll(it) }
        info["scene"] = request?.scene
        info["brand"] = Build.BRAND
        info["model"] = Build.MODEL
        info["os"] = "android"
        info["osVersion"] = Build.VERSION.RELEASE
        info["sdkInt"] = Build.VERSION.SDK_INT
        info["appVersion"] = appVersion()
        val body = GsonUtil.GSON.toJson(info).toRequestBody("application/json".toMediaType())
        client.newCall(Request.Builder().url(base.trimEnd('/') + PATH).post(body).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    resolver.resolve(DataResponse.error(e.message))
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        resolver.resolve(
                            if (it.isSuccessful) DataResponse.success() else DataResponse.error("HTTP ${it.code}")
                        )
                    }
                }
            })
    }

    private fun appVersion(): String? = try {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    companion object {
        const val SERVER_URL = "app.server.url"
        const val PATH = "/api/v4/device/upload_info"
    }
}
