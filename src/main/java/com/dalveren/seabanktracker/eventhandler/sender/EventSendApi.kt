/*
 * Declares the Retrofit calls used for upload: a POST of a body with a fingerprint header, and a
 * plain GET, both to a caller-supplied URL.
 */
package com.dalveren.seabanktracker.eventhandler.sender

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface EventSendApi {
    @POST
    fun postEvents(
        @Url endpoint: String,
        @Header("X-SPC-DF") deviceFingerprint: String,
        @Body events: RequestBody
    ): Call<ResponseBody>

    @GET
    fun sendGet(@Url endpoint: String): Call<ResponseBody>
}
