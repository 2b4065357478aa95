/*
 * Uploads a debug log file as a multipart form part to a tracking endpoint, with the user ID and
 * `result`, `transactionId` and region strings also handed to
 * `KtpRequestService.uploadAutoCaptureLogFile`. Callers must set `debugFile`, `debugFileName`,
 * `transactionId` and `result` before calling `upload`, which only logs and returns if any is
 * missing. The endpoint comes from the app environment's tracking URL cut down to scheme and host.
 * An `IAutoCaptureFragment` service, when registered, can override the region and the three
 * timeouts. The request is fired and forgotten: success or failure is only logged.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

import android.annotation.SuppressLint
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.net.ApiGenerator
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit

class AutoCaptureLogUploader {

    /**
     * Uses the app environment's region unless an `IAutoCaptureFragment` service is registered and
     * reports a non-empty region, which then takes precedence.
     */
    private fun getRegion(): String {
        var region = AdapterCore.getAppEnvHandler().region
        val autoCaptureService = SPIManager.get().getService(IAutoCaptureFragment::class.java)
        autoCaptureService?.let {
            if (it.region.isNullOrEmpty().not()) {
                region = it.region
            }
        }
        return region
    }

    // Reduces the tracking URL to its scheme and host
    private fun getTrackingDomain(): String {
        var trackingUrl = AdapterCore.getAppEnvHandler().trackingUrl
        try {
            val trackingUrlObj = URL(AdapterCore.getAppEnvHandler().trackingUrl)
            val trackingHost = trackingUrlObj.host
            val trackingScheme = trackingUrlObj.protocol
            trackingUrl = "$trackingScheme://$trackingHost"
        } catch (e: MalformedURLException) {
            AdapterCore.getLogHandler().w(AUTO_CAPTURE_UPLOAD_LOG_TAG, "getTrackingDomain $e")
        }
        return trackingUrl
    }

    private fun getUploadRetrofit(trackingBaseUrl: String): Retrofit {
        val autoCaptureService = SPIManager.get().getService(IAutoCaptureFragment::class.java)
        // The 300000 ms (five minute) defaults apply only when no service is registered; when one
        // is, all three timeouts come from it.
        var connectTimeout = 300000
        var readTimeout = 300000
        var writeTimeout = 300000
        autoCaptureService?.let {
            connectTimeout = it.logUploadConnectTimeoutMillis
            readTimeout = it.logUploadReadTimeoutMillis
            writeTimeout = it.logUploadWriteTimeoutMillis
        }
        val builder = AdapterCore.getNetAdapterHandler()
            .adaptOkHttpClient(connectTimeout, readTimeout, writeTimeout)
        return ApiGenerator.getsRetrofit(trackingBaseUrl, builder)
    }

    @SuppressLint("CheckResult")
    fun upload() {
        AdapterCore.getLogHandler().d(AUTO_CAPTURE_UPLOAD_LOG_TAG, "Aurora upload start")
        // An empty `transactionId` counts as missing, but an empty `debugFileName` does not.
        if (null == debugFile || null == debugFileName || transactionId.isNullOrEmpty() || null == result) {
            AdapterCore.getLogHandler().d(AUTO_CAPTURE_UPLOAD_LOG_TAG, "Aurora upload failed: missing params")
            return
        }

        val userId = SPIManager.get().getService(IUserManager::class.java).userId
        val logMultipart = debugFile?.let {
            val logRequestBody = it.asRequestBody("*/*".toMediaTypeOrNull())
            // The form field is named "file" and its filename nests the log under the user ID,
            // e.g. user 42 and "a.log" give "42/a.log" on Unix-style separators.
            MultipartBody.Part.createFormData("file", "$userId${File.separator}$debugFileName", logRequestBody)
        }
        val trackingDomain = getTrackingDomain()
        val trackingBaseUrl = trackingDomain + AUTO_CAPTURE_UPLOAD_API

        val region = getRegion()
        // Retrofit is built on the bare domain; the full upload URL is passed separately as
        // `trackingBaseUrl`.
        val uploadRetrofit = getUploadRetrofit(trackingDomain)
        // The returned subscription is not kept, hence the `CheckResult` suppression, so the
        // upload cannot be cancelled from here.
        KtpRequestService.uploadAutoCaptureLogFile(userId, result ?: "", transactionId ?: "", region, logMultipart, trackingBaseUrl, uploadRetrofit).subscribe({
            AdapterCore.getLogHandler().d(AUTO_CAPTURE_UPLOAD_LOG_TAG, "Aurora upload success: " + GsonUtils.toJson(it))
        }, {
            AdapterCore.getLogHandler().d(AUTO_CAPTURE_UPLOAD_LOG_TAG, "Aurora upload failed: $it")
        })
    }

    companion object {
        private const val AUTO_CAPTURE_UPLOAD_LOG_TAG = "AutoCaptureDebugUploader"
        private const val AUTO_CAPTURE_UPLOAD_API = "/aurora/api/v3/log/upload"

        /** Hands an upload's answer to its callback (the success and failure consumers). */
        @JvmStatic
        fun notifySuccess(obj: Any?, callback: (Any?) -> Any?) {
            callback(obj)
        }

        /**
         * Does exactly what `notifySuccess` does: invokes the callback with `obj` and discards its
         * return value.
         */
        @JvmStatic
        fun notifyFailure(obj: Any?, callback: (Any?) -> Any?) {
            callback(obj)
        }
    }

    /**
     * Read by `upload` only; it is never cleared after an upload, so a second call reuses the same
     * values.
     */
    var debugFile: File? = null

    var debugFileName: String? = null

    var transactionId: String? = null

    var result: String? = null

}
