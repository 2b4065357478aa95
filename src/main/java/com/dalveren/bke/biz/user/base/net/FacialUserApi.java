/*
 * Declares Retrofit endpoints for facial verification, static info, debug image upload and a log
 * upload, each returning a Single of BaseV2Resp. The URL is always given at call time through
 * @Url, and the constants hold relative paths for callers to build it from.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.resp.FacialResp;
import com.dalveren.bke.biz.user.helper.StaticInfoResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FacialUserApi {

    /**
     * Interface fields are implicitly public static final. These are relative paths, and the
     * interface itself adds no host.
     */
    String facialUrl = "/uapi/v3/facial/verification";
    String facialUrl2 = "/uapi/v3/login/facial/verification";
    String staticInfoUrl = "/ekyc/v1/static-info";
    String facialUploadUrl = "/v1/facial-verification/images";
    String facialDebugImageUploadUrl = "/v1/facial-verification/lc/images";

    @POST
    Single<BaseV2Resp<FacialResp>> facialVerification(@Url String url, @Body MultipartBody request,
                                                 @HeaderMap Map<String, String> header);

    @GET
    Single<BaseV2Resp<StaticInfoResp>> getStaticInfo(@Url String url);

    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> uploadFacialDebugImages(@Url String url, @Part() List<MultipartBody.Part> files,
                                                      @Part("uuid") RequestBody uuid, @Part("uid") RequestBody uid,
                                                      @HeaderMap Map<String, String> header);

    /**
     * The user id and its type go in headers, each device and run detail goes as its own named
     * text part, and the image is a single part that carries its own name.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> uploadAuroraLog(@Url String url, @Header("userId") String userId,
                                        @Header("userIdType") String userIdType,

                                        @Part("os") RequestBody os,
                                        @Part("os_version") RequestBody os_version,
                                        @Part("device_model") RequestBody device_model,
                                        @Part("result") RequestBody result,
                                        @Part("region") RequestBody region,
                                        @Part("env") RequestBody env,
                                        @Part("product_line") RequestBody product_line,
                                        @Part("internal_cust_name") RequestBody internal_cust_name,
                                        @Part("transaction_id") RequestBody transaction_id,


                                        @Part MultipartBody.Part imagePart);
}
