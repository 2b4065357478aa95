package com.dalveren.seabanktracker.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request body gzip-compressed (Content-Encoding: gzip) through [GzipRequestBody].
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, GzipRequestBody(body))
                .build()
        )
    }
}
