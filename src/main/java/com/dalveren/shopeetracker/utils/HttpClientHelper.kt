package com.dalveren.shopeetracker.utils

import com.dalveren.seabanktracker.eventhandler.sender.EventSendApi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The tracker's Retrofit API for plain GETs of absolute URLs (configs). The client can be
 * replaced, e.g. by the app's shared one.
 */
object HttpClientHelper {
    @JvmStatic
    @Volatile
    var client: OkHttpClient = OkHttpClient()
        set(value) {
            field = value
            api = null
        }

    @Volatile
    private var api: EventSendApi? = null

    /**
     * The server setting: with the system property app.server.url set, every request of the
     * tracker's client goes to that server (path and query kept).
     */
    @JvmStatic
    fun useServerSetting() {
        val server = System.getProperty("app.server.url")?.toHttpUrlOrNull() ?: return
        client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }.build()
    }

    @JvmStatic
    fun getApi(): EventSendApi = api ?: Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .build()
        .create(EventSendApi::class.java)
        .also { api = it }
}
