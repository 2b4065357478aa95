package com.dalveren.luban.report.reporter_http

import com.dalveren.luban.common.model.LubanInfo
import com.dalveren.luban.common.reporter.ReportResult
import com.dalveren.luban.common.reporter.ReportStatus
import com.dalveren.luban.common.reporter.Reporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts a report's JSON body to its URL, on the app's server when the setting app.server.url is
 * set (path kept); a 2xx answer counts as sent.
 */
object HttpReporter : Reporter {
    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** The client reports go through; the host app may hand in its own. */
    @JvmStatic
    var client: OkHttpClient = OkHttpClient()

    val instance: HttpReporter
        get() = this

    override suspend fun report(info: LubanInfo): ReportResult {
        if (!info.isHTTPData()) {
            return ReportResult(ReportStatus.FAILED, "not http data")
        }
        val body = info.getJsonData()
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url(info.reportUrl())).post(body.toRequestBody(JSON)).build()
            client.newCall(request).execute().use { response ->
                val status = if (response.isSuccessful) ReportStatus.SUCCESS else ReportStatus.FAILED
                ReportResult(status, "${response.code} ${response.body?.string().orEmpty()}")
            }
        }
    }

    private fun url(reportUrl: String): HttpUrl {
        val server = System.getProperty("app.server.url")?.toHttpUrlOrNull() ?: return reportUrl.toHttpUrl()
        return reportUrl.toHttpUrl().newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }
}
