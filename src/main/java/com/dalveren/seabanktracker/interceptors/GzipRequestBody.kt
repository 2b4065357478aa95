package com.dalveren.seabanktracker.interceptors

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

// Gzip-compresses the wrapped body while writing; the compressed length is not known up front.
class GzipRequestBody(private val body: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()
    /**
     * Returning -1 makes the length unknown, so OkHttp sends the body chunked instead of with a
     * fixed Content-Length.
     */
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        val gzipSink = GzipSink(sink).buffer()
        body.writeTo(gzipSink)
        // Closing writes the gzip trailer; skipping it leaves a truncated stream.
        gzipSink.close()
    }
}
