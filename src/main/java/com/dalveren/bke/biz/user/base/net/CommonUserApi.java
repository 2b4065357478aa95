/*
 * A Retrofit interface whose methods return RxJava Singles of BaseV2Resp payloads. Every method
 * takes its endpoint through @Url, so the caller picks the path, for example one of the constants
 * below, and supplies a header map.
 */
package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.SignCerParam;
import com.dalveren.bke.biz.user.base.net.param.resp.ContractResp;
import com.dalveren.bke.biz.user.base.net.param.resp.SignCerResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CommonUserApi {
    String pinRetryLimitUrl = "/v1/anti-fraud/remain-verify-limit";
    String biometricsUrl = "/v2/biometrics/verify-device";
    String biometricsBindUrl = "/uapi/v2/biometrics/open";
    String verifyReferralCodeUrl = "/campaign/v2/referral/verify";
    String getUserInfoUrl = "/uapi/v2/user/brief";
    String contractUrl = "/uapi/v2/contract/template/content";
    String signCertCrear = "/signing/v1/cert/create";

    //获取协议
    @GET
    Single<BaseV2Resp<ContractResp>> getContract(@Url String url, @Query("tplCode") String tplCode, @HeaderMap Map<String, String> headers);

    //获取用户信息
    @GET
    Single<BaseV2Resp<User>> getCurrentUserInfo(@Url String url, @HeaderMap Map<String, String> headers,
                                           @Header("shopee-banking-authorization") String token);

    //生成电子签名证书
    @POST
    Single<BaseV2Resp<SignCerResp>> getSignCert(@Url String url, @Body SignCerParam param,
                                           @HeaderMap Map<String, String> headers);
}
