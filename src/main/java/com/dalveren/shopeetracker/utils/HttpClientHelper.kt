package com.dalveren.shopeetracker.utils

import com.dalveren.seabanktracker.eventhandler.sender.EventSendApi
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

    @JvmStatic
    fun getApi(): EventSendApi = api ?: Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .build()
        .create(EventSendApi::class.java)
        .also { api = it }
}
