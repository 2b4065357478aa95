/*
 * Retrofit interface that posts to a caller-given URL with per-call headers; postPlain sends a
 * JSON body and emits the parsed reply, while postEncrypt sends an EncryptParam and emits the
 * whole Response, status and headers included.
 */
package com.dalveren.bke.lib.net.encrpty;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface EncryptRequestApi<T> {

    @POST
    Observable<BaseV2Resp<JsonObject>> postPlain(
            @Url String url, @HeaderMap Map<String, String> headers, @Body JsonObject param);

    @POST
    Observable<Response<BaseV2Resp<JsonObject>>> postEncrypt(
            @Url String url, @HeaderMap Map<String, String> headers, @Body EncryptParam param);

}
