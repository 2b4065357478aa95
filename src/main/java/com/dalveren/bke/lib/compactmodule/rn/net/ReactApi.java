/*
 * Retrofit service declarations where each call supplies its full URL and header map through @Url
 * and @HeaderMap, so one interface serves any endpoint. Three methods wrap the reply in BaseV2Resp
 * as a Single, while uploadFile returns the raw ResponseBody as an Observable.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ReactApi {
    /**
     * uploadservice
     * @param url url
     * @param map header
     * @param params body
     * @param contentType content type
     * @param file file
     * @return observable
     */
    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> upload(@Url String url,
                                     @HeaderMap Map<String, String> map,
                                     @PartMap Map<String, String> params,
                                     @Part("content_type") RequestBody contentType,
                                     @Part MultipartBody.Part file);


    /**
     * Sends the map as the request body; how it is serialized depends on the Retrofit converter in
     * use.
     */
    @POST
    Single<BaseV2Resp<JsonElement>> post(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    /**
     * Every entry of the map is sent as a URL query parameter; a GET here carries no body.
     */
    @GET
    Single<BaseV2Resp<JsonElement>> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> body);


    @POST
    io.reactivex.Observable<ResponseBody> uploadFile(@Url String url, @HeaderMap Map<String, String> headers, @Body MultipartBody multipartBody);

}
