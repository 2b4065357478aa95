/*
 * Retrofit interface for the two token calls. Each method takes the full address through @Url, so
 * the request goes to whatever URL the caller resolves instead of a base URL. Each returns an
 * RxJava Single of the wrapped response.
 */
package com.dalveren.bke.biz.sdk.container.user.net;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface UserApi {
    @GET
    Single<BaseV2Resp<BaseInfoResp>> refreshToken(@Url String url,
                                                  @HeaderMap Map<String, String> headMap);

    @GET
    Single<BaseV2Resp<VoidObject>> invalidateToken(@Url String url,
                                                   @Header("shopee-banking-authorization") String token);
}
