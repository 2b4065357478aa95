/*
 * Retrofit interface with one POST call: the full target URL is passed on each call, the body is a
 * DfpParam, and the result is a wrapped DfpResp as an RxJava Single.
 */
package com.dalveren.bke.biz.sdk.security.net;

import com.dalveren.bke.biz.sdk.security.net.param.DfpParam;
import com.dalveren.bke.biz.sdk.security.net.resp.DfpResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SecurityApi {

    @POST
    Single<BaseV2Resp<DfpResp>> getDfp(@Url String url, @Body DfpParam dfpParam);
}
