/*
 * Builds the Retrofit instance for the tracker endpoint by wrapping the current OkHttp client with
 * an auth interceptor, and rebuilds it whenever a new client is supplied.
 */
package com.dalveren.seabanktracker.utils

import com.dalveren.seabanktracker.interceptors.AuthInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiClient {
    private var httpClient = OkHttpClient.Builder().build()

    val baseUrl = "https://tracker-api.example/"
    var retrofit: Retrofit

    init {
        buildRetrofit(false)
        retrofit = buildRetrofit(true)
    }

    fun buildRetrofit(includeAuth: Boolean): Retrofit {
        return Retrofit.Builder()
            .client((if (includeAuth) httpClient.newBuilder().addInterceptor(AuthInterceptor()) else httpClient.newBuilder()).build())
            .baseUrl(baseUrl)
            .build()
    }

    fun setHttpClient(httpClient: OkHttpClient) {
        this.httpClient = httpClient
        buildRetrofit(false)
        retrofit = buildRetrofit(true)
    }
}
